/*
 * Builds the view model for the watch vibration screen. Invoking the object with a context creates
 * a new VibrationWatchViewModel, assigns that context, sets its title from a string resource and
 * lists three preference factories.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.watch.VibrationWatchSpeedPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.watch.VibrationWatchSwitchPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.watch.VibrationWatchTypePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.watch.VibrationWatchViewModel

object VibrationWatchViewModelInit : (ViewModelContext) -> VibrationWatchViewModel {
    override fun invoke(context: ViewModelContext): VibrationWatchViewModel {
        // Each call returns a fresh instance, so screens built by separate calls share nothing
        // through this object.
        return VibrationWatchViewModel().apply {
            viewModelContext = context
            screenTitle =
                StringResourceProvider.FromResource(
                    R.string.a11y_vibration_watch_title,
                    emptyList(),
                )

            // The switch factory comes first, then type and speed, and listOf keeps that order as
            // given to the view model.
            preferenceFactories =
                listOf(
                    VibrationWatchSwitchPreference.Companion,
                    VibrationWatchTypePreference.Companion,
                    VibrationWatchSpeedPreference.Companion,
                )
        }
    }
}
