/*
 * Builds the model for the theater mode screen. Each call creates a TheaterViewModel with the
 * given context, the theater mode settings title and two preference factories.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.theater.TheaterCustomizePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.theater.TheaterSwitchPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.theater.TheaterViewModel

internal object TheaterViewModelFactory : (ViewModelContext) -> TheaterViewModel {
    override fun invoke(context: ViewModelContext): TheaterViewModel {
        // apply returns its receiver, so the configured view model is what invoke returns.
        return TheaterViewModel().apply {
                viewModelContext = context
                screenTitle =
                    FromResource(
                        R.string.pref_priorityTheaterModeSettingsTitle,
                        emptyList(),
                    )
                // TheaterSwitchPreference is referenced by name and comes first;
                // TheaterCustomizePreference is given through its Companion and follows it.
                preferenceFactories = listOf(
                    TheaterSwitchPreference,
                    TheaterCustomizePreference.Companion,
                )
            }
    }
}
