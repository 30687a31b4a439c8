/*
 * Builds the crank-length settings entry for an external sensor: the `create` factory reads the
 * sensor, MAC address and coroutine scope from the `PreferenceContext` and fills in the
 * preference's fields. The initial summary shows the sensor's stored crank length in millimetres.
 * Tapping the entry opens a number picker for 140 to 200 mm in half-millimetre steps. A confirmed
 * value is written to the device over GATT from the shared scope. A connection-state flow,
 * collected in the same scope, shows the entry only while the device is connected and the sensor
 * reports crank-length support.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health

import kotlinx.coroutines.CoroutineScope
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
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.NumberPickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/** Handles the crank length preference entry. */
class CrankLengthPreference : ButtonPreference() {
  /**
   * These are assigned only by `create`; reading any of them on an instance built another way
   * throws `UninitializedPropertyAccessException`.
   */
  private lateinit var scope: CoroutineScope
  private lateinit var ingestionDevice: (String) -> IngestionDevice
  private lateinit var address: String
  private lateinit var externalSensor: ExternalSensor
  /**
   * These are nullable backing values for the overridden getters below, which use `!!` and so
   * throw until `create` has assigned them.
   */
  private var keyValue: String? = null
  private var clickBehaviorValue: ButtonClickBehavior.ShowNumberPickerDialog? = null
  private var initialStateValue: ButtonItemAdapter.ButtonUiState? = null

  override val key: String
    get() = keyValue!!

  override val clickBehavior: ButtonClickBehavior
    get() = clickBehaviorValue!!

  override val initialState: ButtonItemAdapter.ButtonUiState
    get() = initialStateValue!!

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      // The non-null cast throws if the shared resources hold no `ExternalSensor` entry.
      val sensor = context.sharedResources[ExternalSensor::class] as ExternalSensor
      val application = context.application
      val mac = context.screenArguments.macAddressOrThrow()
      val scope = context.coroutineScope
      // This lambda calls `GattClientMap.provideIngestionDevice` again on every use, both when
      // saving and when monitoring.
      val ingestionDevice: (String) -> IngestionDevice = {
        GattClientMap.provideIngestionDevice(application, it)
      }

      val preference = CrankLengthPreference()
      return preference.apply {
        this.address = mac
        this.scope = scope
        this.ingestionDevice = ingestionDevice
        this.externalSensor = sensor
        this.keyValue = PrefKeys.CRANK_LENGTH_PREFERENCE.key
        this.initialStateValue =
          ButtonItemAdapter.ButtonUiState(
            title = StringResourceProvider.FromResource(R.string.pref_crank_length),
            icon = IconProvider.FromResource(R.drawable.ic_hd_tune),
            summary =
              sensor.crankLengthHalfMm?.let {
                // The sensor stores the length in half-millimetres, so dividing by 2.0 gives
                // millimetres: 345 becomes "172.5". With no stored value the summary is null.
                StringResourceProvider.FromString(
                  (it.toInt() / 2.toDouble()).toString(),
                )
              },
          )

        val numberList =
          mutableListOf<NumberPickerDialogAdapter.IndexType>()
            .apply {
              // The loop runs from 140 to 200 inclusive in 0.5 steps. That gives 121 entries with
              // indices 0 to 120. Each step of 0.5 is exact in binary floating point, so 200f is
              // reached exactly and included.
              var number = 140F
              var i = 0
              while (number <= 200f) {
                add(NumberPickerDialogAdapter.IndexType.FloatType(number, i++))
                number = number.plus(.5f)
              }
            }
            .toList()

        this.clickBehaviorValue =
          ButtonClickBehavior.ShowNumberPickerDialog().apply {
            adapter =
              NumberPickerDialogAdapter("CRANK_LENGTH_PREFERENCE").apply {
                // Index 60 holds 140 + 60 × 0.5 = 170 mm, so the picker always opens on 170
                // regardless of the sensor's current value.
                val pickerState =
                  NumberPickerDialogAdapter.ScrollPickerUiState(
                    titleText = StringResourceProvider.FromResource(R.string.crank_length_mm),
                    allValuesList = numberList,
                    count = 120,
                    selectedValue = numberList[60],
                  )
                this.initialState = pickerState
                // The adapter's `_uiState` and `uiState` are assigned here, so both must be
                // settable from outside the adapter.
                _uiState = MutableStateFlow(pickerState)
                uiState = _uiState.asStateFlow()
              }
            // Only `FloatType` selections are saved; any other `IndexType` is ignored without a
            // message.
            this.onConfirm = { indexType ->
              if (indexType is NumberPickerDialogAdapter.IndexType.FloatType) {
                val saveConfig =
                  ExternalSensorSaveConfig.CrankLength().apply {
                    // This converts back to half-millimetres: a picked 172.5 becomes 345.
                    this.crankLengthHalfMm = (indexType.value * 2).toInt()
                  }

                // The save runs asynchronously. The summary changes only on `Success`; any other
                // result leaves the old summary in place.
                scope.launch {
                  val ingestionDevice = ingestionDevice(address)
                  when (
                    val result =
                      ingestionDevice.gattClientFlows.saveSensorConfig(
                        saveConfig,
                      )
                  ) {
                    is EsmTransactionResult.Success -> {
                      preference.adapter.emitUiState {
                        it.copy(
                          summary =
                            StringResourceProvider.FromString("${indexType.value}"),
                        )
                      }
                    }
                    else -> {}
                  }
                }
              }
            }
          }

        // Monitor the connection state and show/hide the preference when
        // necessary.
        ingestionDevice(address)
          .gattClientFlows
          .connectionStateChangeFlow
          .onEach { state ->
            if (!externalSensor.supportedFeatures.contains(
                ExternalSensorFeature.CRANK_LENGTH,
              )
            ) {
              // Hidden when the dynamic supported features don't include
              // crank length support.
              preference.adapter.emitUiState { it.copy(isVisible = false) }
              // Returning here skips the connection check, so a sensor without the feature stays
              // hidden even while connected.
              return@onEach
            }

            // A null state, or any state other than CONNECTED, falls through to `else` and hides
            // the entry.
            when (
              val connectionState = state?.getESMConnectionState()
            ) {
              ESMDeviceConnectionState.CONNECTED -> {
                preference.adapter.emitUiState { it.copy(isVisible = true) }
              }
              else -> {
                preference.adapter.emitUiState { it.copy(isVisible = false) }
              }
            }
          }
          .launchIn(scope)
      }
    }
  }
}
