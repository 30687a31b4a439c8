/*
 * Builds the model for the app notifications screen. Each call creates a NotificationsViewModel,
 * attaches the context, sets the apps notifications title and supplies two preference factories.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.notifications.AppNotificationsPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.notifications.NotificationsViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.notifications.ShowNewNotificationsPreference

internal object NotificationsViewModelFactory : (ViewModelContext) -> NotificationsViewModel {
    override fun invoke(context: ViewModelContext): NotificationsViewModel {
        return NotificationsViewModel().apply {
                viewModelContext = context
                screenTitle = FromResource(R.string.apps_notifications_setting, emptyList())
                // AppNotificationsPreference is passed through its Companion, while
                // ShowNewNotificationsPreference is referenced by name; the list keeps that order,
                // with app notifications first.
                preferenceFactories = listOf(
                    AppNotificationsPreference.Companion,
                    ShowNewNotificationsPreference,
                )
            }
    }
}
