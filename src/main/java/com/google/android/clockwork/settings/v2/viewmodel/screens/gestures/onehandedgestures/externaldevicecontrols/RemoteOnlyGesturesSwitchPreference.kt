/*
 * Builds a settings switch that writes one global on/off setting while its display also depends on
 * a second global setting. The companion factory creates the instance, fills its lateinit fields
 * (key, both settings with defaults from wear resources, title and caption), then starts a
 * coroutine that combines both settings' flows into UI state. Toggling goes through onCheckChanged
 * into the first setting, and the change comes back through the same combined flow.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.externaldevicecontrols

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.settingsOf
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.getWearResourcesOrNull
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class RemoteOnlyGesturesSwitchPreference: SwitchButtonPreference() {
    /**
     * The setting this switch writes; it is assigned only in create, so using it before then
     * throws.
     */
    private lateinit var setting: IntBackedBooleanSetting
    /**
     * Only read, never written here; it gates whether the switch can be used and shown as on.
     */
    private lateinit var remoteGesturesSetting: IntBackedBooleanSetting

    override lateinit var key: String
    override lateinit var initialState: SwitchButtonUiState
    override lateinit var captionFactory: CaptionItemAdapter.Factory

    /**
     * Only stores the value; the checked state on screen is updated by the combined flow, not
     * here.
     */
    override fun onCheckChanged(checked: Boolean) {
        setting.value = checked
    }

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference {
            val app = context.application
            val coroutineScope = context.coroutineScope

            val viewModel = RemoteOnlyGesturesSwitchPreference()
            viewModel.key = PrefKeys.ONE_HANDED_GESTURES_REMOTE_ONLY_GESTURES_SWITCH.key

            // Falls back to false when the wear resources are unavailable; the same applies to the
            // default below.
            val defaultEnabled =
                context.application.getWearResourcesOrNull()?.getBoolean(R.animator.fragment_fade_enter) ?: false
            viewModel.setting = app.settingsOf().global.intBackedBoolean("always_route_gestures_to_remote_clients", defaultEnabled)

            val defaultRemoteGesturesEnabled =
                context.application.getWearResourcesOrNull()?.getBoolean(R.animator.m3_appbar_state_list_animator) ?: false
            viewModel.remoteGesturesSetting = app.settingsOf().global.intBackedBoolean("remote_gestures_enabled", defaultRemoteGesturesEnabled)

            // Only the title is set up front. The enabled and checked state come
            // from the combined flow.
            viewModel.initialState = SwitchButtonUiState(
                title =
                StringResourceProvider.FromResource(R.string.pref_oneHandedGesturesExternalDeviceControl_onlyRouteToExternalDevice_toggle),
            )

            viewModel.captionFactory =
                CaptionItemAdapter.createFactory(
                    StringResourceProvider.FromResource(R.string.pref_oneHandedGesturesExternalDeviceControl_onlyRouteToExternalDevice_description),
                )

            // The switch is only usable, and only shown as on, while remote gestures are enabled.
            coroutineScope.launch {
                // Both settings are assigned above, so the flows exist before collection starts.
                // Example: enabled true and remoteEnabled false gives a disabled, unchecked
                // switch, yet the stored true stays, so turning remote gestures back on shows it
                // checked again.
                combine(viewModel.setting.observe(), viewModel.remoteGesturesSetting.observe()) { enabled, remoteEnabled ->
                    viewModel.adapter.emitUiState {
                        // Copying the current state keeps the title from initialState.
                        copy(
                            isEnabled = remoteEnabled,
                            isChecked = enabled && remoteEnabled,
                        )
                    }
                }.collect()
            }

            return viewModel
        }
    }
}
