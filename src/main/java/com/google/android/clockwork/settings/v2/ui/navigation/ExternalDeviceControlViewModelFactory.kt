/*
 * Builds the model for the external device control screen. Each invoke creates a new
 * ExternalDeviceControlViewModel, attaches the given context, sets a resource-backed title and
 * lists two switch preferences.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.externaldevicecontrols.ExternalDeviceControlSwitchPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.externaldevicecontrols.ExternalDeviceControlViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.externaldevicecontrols.RemoteOnlyGesturesSwitchPreference

/**
 * A stateless singleton that can be passed anywhere a (ViewModelContext) ->
 * ExternalDeviceControlViewModel function is expected, just like a lambda.
 */
internal object ExternalDeviceControlViewModelFactory : (ViewModelContext) -> ExternalDeviceControlViewModel {
    override fun invoke(context: ViewModelContext): ExternalDeviceControlViewModel {
        return ExternalDeviceControlViewModel().apply {
                viewModelContext = context
                screenTitle =
                    FromResource(
                        R.string.pref_oneHandedGesturesExternalDeviceControl,
                        emptyList(),
                    )
                // ExternalDeviceControlSwitchPreference comes first, then
                // RemoteOnlyGesturesSwitchPreference; both are referenced by name rather than
                // through a Companion.
                preferenceFactories = listOf(
                        ExternalDeviceControlSwitchPreference,
                        RemoteOnlyGesturesSwitchPreference,
                    )
            }
    }
}
