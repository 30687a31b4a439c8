/*
 * Builds the device administration screen: each invoke creates a new DeviceAdministrationViewModel
 * bound to the given ViewModelContext. It is titled from pref_deviceAdministration with no format
 * arguments and holds two preference factories, FindMyDevicePreference first and
 * DeviceAdminAppsPreference second.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.security.deviceadmin.DeviceAdminAppsPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.security.deviceadmin.DeviceAdministrationViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.security.deviceadmin.FindMyDevicePreference


internal object ClockworkNavRouteCollectorInitDeviceAdministration : (ViewModelContext) -> Any {
    override fun invoke(viewModelContext: ViewModelContext): Any {
        return DeviceAdministrationViewModel().apply { 
            this.viewModelContext = viewModelContext 
            screenTitle = StringResourceProvider.FromResource(R.string.pref_deviceAdministration, arrayOf<Any>().toList())
            // List order is the order in which the view model receives the factories.
            preferenceFactories = listOf(
                FindMyDevicePreference.Companion,
                DeviceAdminAppsPreference.Companion
            )
        }
    }
}
