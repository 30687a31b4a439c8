/*
 * Builds the battery saver switch on top of a BatterySaverMode object that the screen's view model
 * shares through sharedResources. Toggling sets the configured level to 1 or 0. What the switch
 * shows comes from two sources: the active level flow and a broadcast flow that reports whether
 * the battery is plugged in. For example, level 1 while plugged in shows the switch checked but
 * disabled. The caption text is picked once, at creation, from a system property.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.battery.batterysaver

import android.os.SystemProperties
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.`BroadcastReceiverFlowConfig$BatteryIsPluggedIn`
import com.google.android.clockwork.settings.v2.viewmodel.flows.activeLevelFlow
import com.google.android.clockwork.settings.v2.viewmodel.flows.broadcastReceiverFlow
import com.google.android.clockwork.settings.v2.viewmodel.util.collectFlowsToCallback
import com.google.wear.modes.BatterySaverMode

class BatterySaverModePreference : SwitchButtonPreference() {
  override lateinit var key: String
  override lateinit var initialState: SwitchButtonUiState
  override lateinit var captionFactory: CaptionItemAdapter.Factory

  lateinit var batterySaverMode: BatterySaverMode

  override fun onCheckChanged(checked: Boolean) {
    // On maps to level 1 and off to 0. The display compares the active level with 1, so any other
    // active level shows as unchecked.
    batterySaverMode.setConfiguredLevel(if (checked) 1 else 0)
  }

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val coroutineScope = context.coroutineScope
      val sharedResources = context.sharedResources
      // The lookup uses the KClass as its key. The safe cast yields null if the entry is missing
      // or has another type. checkNotNull then throws IllegalStateException with this message, so
      // create needs createSharedResources to have supplied the entry first.
      val batterySaverMode =
        checkNotNull(sharedResources[BatterySaverMode::class] as? BatterySaverMode) {
          "Missing required shared resource: ${BatterySaverMode::class.simpleName}. Was it " +
            "registered in createSharedResources()?"
        }
      val application = context.application
      return BatterySaverModePreference().apply {
        // The `this.` qualifier is required. Inside apply, the bare name resolves to the local val
        // above, which cannot be reassigned.
        this.batterySaverMode = batterySaverMode
        key = PrefKeys.BATTERY_SAVER_MODE_PREFERENCE.key
        // Only the title is set here. isEnabled and isChecked are filled in by the callback that
        // collects the two flows further down.
        initialState = SwitchButtonUiState(
          title = StringResourceProvider.FromResource(R.string.pref_wearBatterySaverModeToggle, emptyList()),
        )
        captionFactory = CaptionItemAdapter.createFactory(
          // Show the updated explanation when battery saver mode v1 is enabled
          if (SystemProperties.getBoolean("persist.sys.battery_saver_mode_v1_enabled", false)) {
            StringResourceProvider.FromResource(
              R.string.wear_battery_saver_mode_v1_explanation_text,
              emptyList(),
            )
          } else {
            // The two feature names are turned into text here with application resources and
            // passed as format arguments to the explanation string.
            StringResourceProvider.FromResource(
              R.string.wear_battery_saver_explanation_text,
              listOf(
                application.resources.getString(R.string.pref_alwaysOnScreen),
                application.resources.getString(R.string.pref_tiltToWake),
              ),
            )
          },
        )

        // Observe changes to the battery saver level and battery plugged state and update the UI.
        // The preference is disabled while the battery is plugged in.
        coroutineScope.collectFlowsToCallback(
          batterySaverMode.activeLevelFlow(),
          broadcastReceiverFlow<Boolean>(
            application,
            `BroadcastReceiverFlowConfig$BatteryIsPluggedIn`(application),
          ),
        ) { batterySaverLevel, batteryPluggedIn ->
          adapter.emitUiState { uiState ->
            uiState.copy(
              isEnabled = !batteryPluggedIn,
              isChecked = batterySaverLevel == 1,
            )
          }
        }
      }
    }
  }
}
