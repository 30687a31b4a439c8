/*
 * Builds the apps settings screen: invoke creates a new AppsViewModel, binds the given
 * ViewModelContext to it, sets its title from the main_apps string and hands it eight preference
 * factories. The object holds no state, so one instance can be shared and called each time the
 * screen is needed. Callers get the result typed as Any and must cast it.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.AppInfoPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.AppStoragePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.AppsViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.DefaultAppsPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.LeAssistantPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.ManagePermissionsPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.NotificationsPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.PrivacyDashboardPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.UnusedAppsPreference


internal object ClockworkNavRouteCollectorInitApps : (ViewModelContext) -> Any {
    override fun invoke(viewModelContext: ViewModelContext): Any {
        return AppsViewModel().apply { 
            // The explicit this is needed because the parameter has the same name as the property;
            // a bare name inside apply would refer to the parameter.
            this.viewModelContext = viewModelContext 
            // arrayOf<Any>().toList() yields an empty list, so the title is resolved with no
            // format arguments.
            screenTitle = StringResourceProvider.FromResource(R.string.main_apps, arrayOf<Any>().toList())
            // Factories are passed in the order listed, so moving an entry changes the order in
            // which the view model receives them.
            preferenceFactories = listOf(
                NotificationsPreference.Companion,
                DefaultAppsPreference.Companion,
                UnusedAppsPreference.Companion,
                AppInfoPreference.Companion,
                ManagePermissionsPreference.Companion,
                PrivacyDashboardPreference.Companion,
                AppStoragePreference.Companion,
                LeAssistantPreference.Companion
            )
        }
    }
}
