/*
 * Shows a switch that opts the device in or out of a vendor battery health feature by writing a
 * system property, and shows it only when a resource flag says the device supports the feature.
 * The companion's create builds the instance and reads the property once to set the starting
 * checked state. After that, onCheckChanged writes the property and pushes the new checked value
 * into the adapter. Nothing here watches the property, so a change made elsewhere appears only
 * when a new instance is created.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.battery

import android.os.SystemProperties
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
import com.google.android.clockwork.settings.v2.viewmodel.common.settingsResources

class BatteryHealthAssistancePreference : SwitchButtonPreference() {

  override lateinit var key: String
  override lateinit var initialState: SwitchButtonUiState
  override lateinit var captionFactory: Factory

  override fun onCheckChanged(isChecked: Boolean) {
    // The property stores opt-out, so its sense is the reverse of the switch: checked writes "0"
    // and unchecked writes "1".
    SystemProperties.set(PULSAR_SYS_PROP, if (isChecked) PULSAR_OPT_IN else PULSAR_OPT_OUT)
    // The UI state is updated directly because no observer feeds property changes back into the
    // adapter.
    adapter.emitUiState { it.copy(isChecked = isChecked) }
  }

  companion object : PreferenceFactory {
    // Vendor property holding the opt-out state; an unset value counts as opted in.
    const val PULSAR_SYS_PROP = "persist.vendor.pulsar.opt_out"
    /**
     * Values are compared as exact strings, so at creation any stored value other than "0" counts
     * as opted out.
     */
    const val PULSAR_OPT_IN = "0"
    const val PULSAR_OPT_OUT = "1"

    override fun create(context: PreferenceContext): ItemPreference =
        BatteryHealthAssistancePreference().apply {
          key = PrefKeys.BATTERY_HEALTH_ASSISTANCE_PREFERENCE.key
          // The switch starts checked when the property equals "0" or is unset; a value of "1", or
          // any other string, starts it unchecked.
          initialState =
              SwitchButtonUiState(
                  isVisible =
                      context.application.settingsResources.getBoolean(
                          R.bool.config_supportsBatteryHealthAssistance,
                      ),
                  isChecked = SystemProperties.get(PULSAR_SYS_PROP, PULSAR_OPT_IN) == PULSAR_OPT_IN,
                  title = FromResource(R.string.pref_batteryHealthAssistance, emptyList()),
              )
          captionFactory = CaptionItemAdapter.createFactory(
              FromResource(R.string.pref_batteryHealthAssistanceSummary, emptyList())
          )
        }
  }
}
