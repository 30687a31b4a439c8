/*
 * Provides the switch that turns the one-handed gestures external device control on and off. It
 * writes the same global "remote_gestures_enabled" integer-backed boolean that the
 * customize-actions external device entry observes. The companion factory builds the preference
 * with its key, title and caption. It then launches a coroutine on the context's scope that copies
 * every change of the setting into the switch's checked state, while onCheckChanged carries user
 * toggles into the setting.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.externaldevicecontrols

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.settingsOf
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.getWearResourcesOrNull
import kotlinx.coroutines.launch

/**
 * Esta preferência executa um interruptor para alternar o recurso dependente.
 */
class ExternalDeviceControlSwitchPreference : SwitchButtonPreference() {
  override lateinit var captionFactory: CaptionItemAdapter.Factory
  override lateinit var initialState: SwitchButtonItemAdapter.SwitchButtonUiState
  override lateinit var key: String

  /**
   * This must be assigned before onCheckChanged or the observer runs; reading it earlier throws
   * NullPointerException through the !! in the getter.
   */
  var setting: IntBackedBooleanSetting
    get() = _setting!!
    set(value) {
      _setting = value
    }

  /**
   * This stores the toggled value in the global setting. The observer launched in create then
   * carries the stored value back into isChecked, and any external device action entry observing
   * the same key updates its enabled state.
   */
  override fun onCheckChanged(isChecked: Boolean) {
    setting.value = isChecked
  }

  private var _setting: IntBackedBooleanSetting? = null

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val application = context.application
      val scope = context.coroutineScope
      val preference = ExternalDeviceControlSwitchPreference()
      preference.key = PrefKeys.ONE_HANDED_GESTURES_EXTERNAL_DEVICE_CONTROL_SWITCH.key
      val settings = application.settingsOf()
      // This uses the same key and default as the customize-actions external device entry, so both
      // read one stored value. The default is a Wear resource boolean, or false if those resources
      // are unavailable.
      preference.setting = settings.global.intBackedBoolean(
        "remote_gestures_enabled",
        application.getWearResourcesOrNull()?.getBoolean(R.animator.m3_appbar_state_list_animator) ?: false
      )
      preference.initialState = SwitchButtonItemAdapter.SwitchButtonUiState(
        title = StringResourceProvider.FromResource(
          R.string.pref_oneHandedGesturesExternalDeviceControl_toggle,
          emptyList()
        )
      )

      preference.captionFactory = CaptionItemAdapter.createFactory(
        StringResourceProvider.FromResource(
          R.string.pref_oneHandedGesturesExternalDeviceControl_toggle_description,
          emptyList()
        )
      )

      // Collection runs until context.coroutineScope is cancelled. Each value replaces only
      // isChecked and leaves the title from initialState unchanged.
      scope.launch {
        preference.setting.observe().collect { checked: Boolean ->
          preference.adapter.emitUiState { it.copy(isChecked = checked) }
        }
      }
      return preference
    }
  }
}
