/*
 * Binds a switch to the system setting status_bar_show_battery_percent, which is stored as an int
 * but read as a boolean that defaults to true. The companion's create sets up the setting and
 * launches a coroutine in the context's scope. That coroutine collects the setting's values and
 * copies each one into the adapter's checked state. onCheckChanged only writes the setting and
 * relies on that collector to move the switch, so changes made elsewhere also reach the UI.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.battery

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter.Factory
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.settings
import kotlinx.coroutines.launch

class BatteryPercentagePreference : SwitchButtonPreference() {

  override lateinit var key: String
  override lateinit var initialState: SwitchButtonUiState
  override lateinit var captionFactory: Factory

  /**
   * Assigned in create; as a lateinit, reading it before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var setting: IntBackedBooleanSetting

  override fun onCheckChanged(isChecked: Boolean) {
    // No UI state is emitted here; the collector started in create carries the new value back into
    // the switch.
    setting.value = isChecked
  }

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference =
        BatteryPercentagePreference()
            .apply {
              key = PrefKeys.BATTERY_PERCENTAGE_PREFERENCE.key
              // No isChecked is given here; the collector supplies the stored value once it emits.
              initialState =
                  SwitchButtonUiState(
                      title = FromResource(R.string.pref_showBatteryPercentage, emptyList()),
                  )
              captionFactory =
                  CaptionItemAdapter.createFactory(
                      FromResource(R.string.pref_showBatteryPercentageExplanation, emptyList()),
                  )
              // The default of true means the percentage counts as shown when the setting has no
              // stored value.
              setting =
                  context.application.contentResolver
                      .settings
                      .system
                      .intBackedBoolean("status_bar_show_battery_percent", true)
              // Keeps the switch in sync with changes to the underlying setting.
              context.coroutineScope.launch {
                setting.observe().collect {
                  // The collector runs as long as context.coroutineScope, and each emitted boolean
                  // replaces only isChecked, keeping the title and other fields.
                  adapter.emitUiState { uiState -> uiState.copy(isChecked = it) }
                }
              }
            }
  }
}
