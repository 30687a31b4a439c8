/*
 * Builds a settings switch row backed by the global integer setting
 * "mute_alarm_stream_with_ringer_mode_user_preference", which is read and written as a boolean.
 * The factory sets the key, caption and title, then launches a coroutine in the context's scope.
 * That coroutine collects the setting's observed values and copies each one into the adapter's UI
 * state as isChecked. A user toggle only writes the setting in onCheckChanged, so the checked
 * state shown on screen comes from the observer rather than from the tap itself.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.sound

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.getSettings
import kotlinx.coroutines.launch

class MuteAlarmSwitchPreference: SwitchButtonPreference() {
  override lateinit var key: String
  override lateinit var initialState: SwitchButtonItemAdapter.SwitchButtonUiState
  override lateinit var captionFactory: CaptionItemAdapter.Factory
  /**
   * Only create assigns this. onCheckChanged reads it, so an instance built without the factory
   * throws UninitializedPropertyAccessException on its first toggle.
   */
  lateinit var muteAlarmWithRingerSetting: IntBackedBooleanSetting

  companion object: PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val application = context.application
      val coroutineScope = context.coroutineScope
      return MuteAlarmSwitchPreference().apply {
        muteAlarmWithRingerSetting = application.contentResolver.getSettings().global.intBackedBoolean(
          "mute_alarm_stream_with_ringer_mode_user_preference", false
        )
        key = PrefKeys.MUTE_ALARM_SWITCH.key
        captionFactory = CaptionItemAdapter.createFactory(
          StringResourceProvider.FromResource(R.string.pref_muteAlarm_explanation, emptyList())
        )
        initialState = SwitchButtonItemAdapter.SwitchButtonUiState(
          title = StringResourceProvider.FromResource(R.string.pref_muteAlarmsWithRinger, emptyList())
        )
        // The collection lasts as long as coroutineScope. Each observed value replaces only
        // isChecked through copy, so the title and the other fields of the current state are kept.
        coroutineScope.launch {
          muteAlarmWithRingerSetting.observe().collect { checked ->
            adapter.emitUiState {
              it.copy(
                isChecked = checked,
              )
            }
          }
        }
      }
    }
  }

  override fun onCheckChanged(checked: Boolean) {
    // Only the stored setting changes here. The switch's isChecked follows once the observer
    // started in create emits the new value.
    muteAlarmWithRingerSetting.value = checked
  }



}
