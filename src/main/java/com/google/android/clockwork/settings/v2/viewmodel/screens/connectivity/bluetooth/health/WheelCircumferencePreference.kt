/*
 * Builds a settings button that shows and edits an external sensor's wheel circumference in
 * millimetres. The factory reads the sensor, its MAC address and a coroutine scope from the
 * preference context, then wires a number-pad controller, a dialog adapter and a click behavior so
 * that tapping the button opens a number pad. Confirmed input is checked, the dialog is hidden and
 * a wheel-size config is saved to the device through its GATT client flows, and the summary
 * changes only after a successful save. A collector on the device's connection-state flow enables
 * the button only while the sensor supports wheel size and is connected.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health

import kotlinx.coroutines.CoroutineScope
import android.util.Log
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.ingestion.ESMDeviceConnectionState
import com.google.android.clockwork.settings.ingestion.EsmTransactionResult
import com.google.android.clockwork.settings.ingestion.ExternalSensor
import com.google.android.clockwork.settings.ingestion.ExternalSensorFeature
import com.google.android.clockwork.settings.ingestion.ExternalSensorSaveConfig
import com.google.android.clockwork.settings.ingestion.GattClientMap
import com.google.android.clockwork.settings.ingestion.IngestionDevice
import com.google.android.clockwork.settings.ingestion.getESMConnectionState
import com.google.android.clockwork.settings.v2.ui.navigation.macAddressOrThrow
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SettingsNumberPadDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WheelCircumferencePreference : ButtonPreference() {
  override lateinit var key: String

  lateinit var address: String
  override lateinit var initialState: ButtonItemAdapter.ButtonUiState

  lateinit var scope: CoroutineScope
  /**
   * Looks up the device for a given address; it is called again for each save and once for the
   * connection flow, instead of being stored.
   */
  lateinit var ingestionDevice: (String) -> IngestionDevice
  lateinit var externalSensor: ExternalSensor

  lateinit var settingsNumberpadController: SettingsNumpadController
  lateinit var settingsNumberDialogAdapter: SettingsNumberPadDialogAdapter
  override lateinit var clickBehavior: ButtonClickBehavior.ShowNumberPadDialog
  /**
   * Returns true when the input is accepted and false when it is rejected.
   */
  lateinit var onConfirmClicked: (String) -> Boolean

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      // The unchecked cast throws if the shared resources hold no ExternalSensor or hold another
      // type under that key.
      val externalSensor = context.sharedResources[ExternalSensor::class] as ExternalSensor
      val aspenApplication = context.application
      val address = context.screenArguments.macAddressOrThrow()
      val scope = context.coroutineScope
      val ingestionDevice: (String) -> IngestionDevice = { androidAddress: String ->
        GattClientMap.provideIngestionDevice(aspenApplication, androidAddress)
      }

      return WheelCircumferencePreference()
        .apply {
          this.address = address
          this.scope = scope
          this.ingestionDevice = ingestionDevice
          this.externalSensor = externalSensor

          key = PrefKeys.WHEEL_SIZE_PREFERENCE.key
          val title = StringResourceProvider.FromResource(R.string.pref_wheel_size, emptyList())
          val icon = IconProvider.FromResource(R.drawable.ic_hd_tune)
          // Null when the sensor has no stored circumference, so the button then starts without a
          // summary.
          val subtitle =
            externalSensor.wheelCircumferenceMm?.let { mm ->
              StringResourceProvider.FromString(mm.toInt().toString())
            }

          initialState =
            ButtonItemAdapter.ButtonUiState(icon = icon, title = title, summary = subtitle)

          onConfirmClicked = { userInput: String ->
            val parsedNumber = userInput.toIntOrNull()
            when {
              // Only positive integers pass. For example, "2105" becomes 2105 and is saved, while
              // "0", "-3" or "abc" (which parses to null) go to the rejecting branch.
              parsedNumber != null && parsedNumber > 0 -> {
                Log.d("Aspen.WheelCircumference", "Wheel size set to $userInput")
                // The dialog is hidden before the save starts, so closing it never waits for the
                // device to answer.
                settingsNumberDialogAdapter._isVisibleState.value = false
                // The save runs asynchronously, and the lambda returns true at once, whatever the
                // device later answers.
                scope.launch {
                  val config = ExternalSensorSaveConfig.WheelSize()
                  config.wheelCircumferenceMm = parsedNumber
                  // Any result other than Success is ignored, so the summary keeps its previous
                  // value.
                  when (
                    this@apply.ingestionDevice(address)
                      .gattClientFlows
                      .saveSensorConfig(config)
                  ) {
                    is EsmTransactionResult.Success -> {
                      adapter.emitUiState {
                        // The copy keeps the icon, the title and the enabled state, and replaces
                        // only the summary.
                        copy(summary = StringResourceProvider.FromString(parsedNumber.toString()))
                      }
                    }
                    else -> {}
                  }
                }
                true
              }
              else -> {
                Log.w("Aspen.WheelCircumference", "Invalid number entered: $userInput")
                false
              }
            }
          }

          settingsNumberpadController = SettingsNumpadController()
          settingsNumberpadController.also {
            it.maxPinLength = 4
            // The controller gets the same callback that was built above, so confirming on the pad
            // runs the parsing and saving logic.
            it.onConfirmClicked = onConfirmClicked
          }

          settingsNumberDialogAdapter =
            SettingsNumberPadDialogAdapter("WHEEL_SIZE_PREFERENCE").also {
              it.context = aspenApplication
              it.numPadKeyPressed = settingsNumberpadController::onKeyPressed
              // The dialog reads the controller's text flow, so digits typed through onKeyPressed
              // show up in the dialog.
              it.textEnteredFlow = settingsNumberpadController._textFlow.asStateFlow()
              // Clears the entered text.
              it.onButtonClicked = { settingsNumberpadController._textFlow.update { "" } }
            }
          clickBehavior =
            ButtonClickBehavior.ShowNumberPadDialog().also {
              it.adapter = settingsNumberDialogAdapter
            }

          // This collection starts as soon as the preference is created and runs until the
          // context's scope is cancelled.
          ingestionDevice(address)
            .gattClientFlows
            .connectionStateChangeFlow
            .onEach {
              // If this device stops supporting setting wheel circumference, disable the button.
              if (!externalSensor.supportedFeatures.contains(ExternalSensorFeature.WHEEL_SIZE)) {
                adapter.emitUiState { copy(isEnabled = false) }
                return@onEach
              }
              // A null event gives a null state, which falls into the else branch and disables the
              // button.
              val state = it?.getESMConnectionState()
              when (state) {
                ESMDeviceConnectionState.CONNECTED -> {
                  adapter.emitUiState { copy(isEnabled = true) }
                }
                else -> {
                  adapter.emitUiState { copy(isEnabled = false) }
                }
              }
            }
            .launchIn(scope)
        }
    }
  }
}
