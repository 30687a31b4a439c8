/*
 * Builds the model for the mode notification filter screen. Each call yields a new
 * ModeNotificationFilterViewModel with the given context and the notification filters title. Its
 * three preference factories are taken from the companions of the messages, calls and
 * alarms-and-sounds preference classes.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.ModeNotificationFilterAlarmsSoundsPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.ModeNotificationFilterCallsPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.ModeNotificationFilterMessagesPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.ModeNotificationFilterViewModel

internal object ModeNotificationFilterViewModelFactory : (ViewModelContext) -> ModeNotificationFilterViewModel {
    override fun invoke(context: ViewModelContext): ModeNotificationFilterViewModel {
        return ModeNotificationFilterViewModel().apply {
                viewModelContext = context
                screenTitle =
                    FromResource(R.string.pref_notificationFiltersTitle, emptyList())
                // Every entry is a companion object, in the order messages, calls, then alarms and
                // sounds; another filter is added by appending its companion to this list.
                preferenceFactories = listOf(
                    ModeNotificationFilterMessagesPreference.Companion,
                    ModeNotificationFilterCallsPreference.Companion,
                    ModeNotificationFilterAlarmsSoundsPreference.Companion,
                )
            }
    }
}
