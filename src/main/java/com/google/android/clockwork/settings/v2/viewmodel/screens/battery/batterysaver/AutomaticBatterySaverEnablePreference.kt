/*
 * Builds the switch row that turns automatic battery saver on or off through the global
 * "automatic_power_save_mode" setting. The row title shows the global "low_power_trigger_level"
 * value. The factory reads both settings and sets a first title from the current trigger level. It
 * then launches a coroutine that keeps the title and the checked state in step with later changes
 * to either setting. A user toggle only writes the setting back.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.battery.batterysaver

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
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

class AutomaticBatterySaverEnablePreference : SwitchButtonPreference() {
  override lateinit var key: String
  override lateinit var initialState: SwitchButtonUiState

  lateinit var automaticPowerSaveModeSetting: IntBackedBooleanSetting
  /**
   * Only used as the format argument of the title string; its value never affects the checked
   * state.
   */
  lateinit var lowPowerModeTriggerLevelSetting: IntSetting

  override fun onCheckChanged(checked: Boolean) {
    // Writes the setting and nothing else. The switch's displayed isChecked changes only when the
    // observation started in create emits, not here.
    automaticPowerSaveModeSetting.value = checked
  }

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val coroutineScope = context.coroutineScope
      val contentResolver = context.application.contentResolver
      return AutomaticBatterySaverEnablePreference().apply {
        key = PrefKeys.AUTOMATIC_BATTERY_SAVER_MODE_ENABLE_PREFERENCE.key
        automaticPowerSaveModeSetting =
          contentResolver.getSettings().global.intBackedBoolean("automatic_power_save_mode", false)
        lowPowerModeTriggerLevelSetting =
          contentResolver.getSettings().global.int(0, "low_power_trigger_level")

        // Initial state
        initialState = SwitchButtonUiState(
          title = StringResourceProvider.FromResource(
            R.string.pref_wearAutoBatterySaverOnTitle,
            listOf(lowPowerModeTriggerLevelSetting.value),
          ),
        )

        // Setup observations
        coroutineScope.launch {
          // combine emits nothing until both flows have produced a value, then emits again when
          // either changes. For example, checked=true and triggerLevel=15 give a title formatted
          // with 15 and a switch shown on. copy keeps every other field of the current state.
          automaticPowerSaveModeSetting.observe()
            .combine(lowPowerModeTriggerLevelSetting.observe()) { checked, triggerLevel ->
              checked to triggerLevel
            }.collect { (checked, triggerLevel) ->
              adapter.emitUiState { uiState ->
                uiState.copy(
                  title = StringResourceProvider.FromResource(
                    R.string.pref_wearAutoBatterySaverOnTitle,
                    listOf(triggerLevel),
                  ),
                  isChecked = checked,
                )
              }
            }
        }
      }
    }
  }
}
