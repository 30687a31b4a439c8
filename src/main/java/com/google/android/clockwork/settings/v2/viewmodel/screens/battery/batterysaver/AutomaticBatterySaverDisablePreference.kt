/*
 * Builds a switch preference that controls whether sticky battery saver turns itself off
 * automatically, backed by two global settings: an on/off flag and a battery level. The companion
 * factory creates the preference, assigns every lateinit field, and builds the caption from the
 * level read at creation time. It then starts a coroutine in the context's scope that watches both
 * settings and pushes the switch state and the caption text into the adapter. Turning the switch
 * writes the flag setting, and the display follows the settings rather than the click.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.battery.batterysaver

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.IntSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.getSettings
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class AutomaticBatterySaverDisablePreference : SwitchButtonPreference() {
  override lateinit var key: String
  override lateinit var initialState: SwitchButtonUiState
  override lateinit var captionFactory: CaptionItemAdapter.Factory

  /**
   * Stored as an int in global settings but read and written as a boolean.
   */
  lateinit var autoDisableEnabledSetting: IntBackedBooleanSetting
  lateinit var autoDisableLevelSetting: IntSetting

  /**
   * Only the setting is written here; the switch's checked state is set by the collector below
   * from the observed setting value.
   */
  override fun onCheckChanged(checked: Boolean) {
    autoDisableEnabledSetting.value = checked
  }

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val coroutineScope = context.coroutineScope
      val contentResolver = context.application.getContentResolver()
      val pref = AutomaticBatterySaverDisablePreference()

      pref.key = PrefKeys.AUTOMATIC_BATTERY_SAVER_MODE_DISABLE_PREFERENCE.key
      pref.initialState =
        SwitchButtonUiState(
          title =
            StringResourceProvider.FromResource(
              resId = R.string.pref_wearAutoBatterySaverOffTitle,
              args = emptyList(),
            )
        )
      pref.autoDisableEnabledSetting =
        contentResolver.getSettings().global.intBackedBoolean(
          "low_power_sticky_auto_disable_enabled",
          false,
        )
      pref.autoDisableLevelSetting =
        contentResolver.getSettings().global.int(0, "low_power_sticky_auto_disable_level")
      // The level is read once here, so the caption starts with the current value before the
      // observer's first emission.
      pref.captionFactory =
        CaptionItemAdapter.createFactory(
          textDisplay =
            StringResourceProvider.FromResource(
              resId = R.string.pref_wearAutoBatterySaverOffExplanation,
              args = listOf(pref.autoDisableLevelSetting.value),
            )
        )

      // Keep the switch state and the caption's battery level in sync with the settings.
      coroutineScope.launch {
        // combine emits only after both flows have emitted once, then on any change, pairing the
        // latest values; if the level changes to 90 while the flag is true, it emits (true, 90).
        combine(
            pref.autoDisableEnabledSetting.observe(),
            pref.autoDisableLevelSetting.observe(),
          ) { isEnabled, batteryLevel ->
            Pair(isEnabled, batteryLevel)
          }
          .collect { (isEnabled, batteryLevel) ->
            pref.adapter.emitUiState { it.copy(isChecked = isEnabled) }
            // captionAdapter is nullable, so when it is absent only the switch state is updated.
            pref.adapter.captionAdapter?.emitUiState {
              it.copy(
                label =
                  StringResourceProvider.FromResource(
                    resId = R.string.pref_wearAutoBatterySaverOffExplanation,
                    args = listOf(batteryLevel),
                  ),
              )
            }
          }
      }

      // The collector keeps running in the context's scope after this returns.
      return pref
    }
  }
}
