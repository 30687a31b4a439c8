/*
 * Turns a ViewModelContext into a NotificationAppsViewModel. The context, title and preference
 * factories are passed as constructor arguments rather than assigned after creation, as the other
 * screen builders here do.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.appnotifications.NotificationAppsFilterPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.appnotifications.NotificationAppsListPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.appnotifications.NotificationAppsViewModel

/** Builds the app notifications screen view model. */
internal object ClockworkNavRouteCollectorInitNotificationApps :
    Function1<ViewModelContext, NotificationAppsViewModel> {
  override operator fun invoke(viewModelContext: ViewModelContext) =
      NotificationAppsViewModel(
        viewModelContext = viewModelContext,
        screenTitle =
            StringResourceProvider.FromResource(
                resId = R.string.app_notifications, emptyList()),
        preferenceFactories =
            listOf(
                NotificationAppsFilterPreference.Companion,
                NotificationAppsListPreference))
}
