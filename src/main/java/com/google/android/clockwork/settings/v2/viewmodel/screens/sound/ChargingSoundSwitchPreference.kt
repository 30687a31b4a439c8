/*
 * Shows a switch for the global int-backed setting "wear_charging_sounds_enabled" and keeps both
 * in sync. The companion factory builds the item, opens the setting and starts a coroutine in the
 * context's scope that copies each observed value into the adapter's isChecked state. A user
 * toggle only writes the setting through onCheckChanged, and the observer then pushes the stored
 * value back to the switch.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.sound

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.getSettings
import kotlinx.coroutines.launch

class ChargingSoundSwitchPreference : SwitchButtonPreference() {
  override lateinit var key: String
  override lateinit var initialState: SwitchButtonUiState
  /**
   * Assigned only inside create, so an instance built any other way would throw on the first
   * onCheckChanged call.
   */
  private lateinit var chargingSoundSetting: IntBackedBooleanSetting

  companion object : PreferenceFactory {
    override fun create(preferenceContext: PreferenceContext): ItemPreference {
      val coroutineScope = preferenceContext.coroutineScope
      val contentResolver = preferenceContext.application.contentResolver

      return ChargingSoundSwitchPreference().apply {
        key = PrefKeys.CHARGING_SOUND_SWITCH.key
        initialState =
          SwitchButtonUiState(
            title =
              StringResourceProvider.FromResource(
                R.string.pref_chargingSounds,
                arrayOf<Any>().toList(),
              ),
          )
        chargingSoundSetting =
          contentResolver.getSettings().global.intBackedBoolean("wear_charging_sounds_enabled", true)

        // Collection lasts as long as coroutineScope. initialState sets no isChecked, so the
        // switch keeps its default until the first value arrives.
        coroutineScope.launch {
          chargingSoundSetting.observe().collect { value -> adapter.emitUiState { it.copy(isChecked = value) } }
        }
      }
    }
  }

  override fun onCheckChanged(isChecked: Boolean) {
    // The UI is not updated here. The checked state changes only when the observer started in
    // create sees the new stored value.
    chargingSoundSetting.value = isChecked
  }
}
