/*
 * Turns a ViewModelContext into a NotificationDetailsViewModel built from that context alone.
 * Unlike the other builders here, it supplies no title or preference factories.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.appnotifications.details.NotificationDetailsViewModel

/** Builds the notification details screen view model. */
internal object ClockworkNavRouteCollectorInitNotificationDetails :
    Function1<ViewModelContext, NotificationDetailsViewModel> {
  override operator fun invoke(viewModelContext: ViewModelContext) =
      NotificationDetailsViewModel(viewModelContext = viewModelContext)
}
