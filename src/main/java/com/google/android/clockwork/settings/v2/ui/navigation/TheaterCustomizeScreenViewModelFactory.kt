/*
 * Builds the model for the theater mode customize screen. Each call creates a
 * TheaterCustomizeScreenViewModel, sets its context and reuses the theater mode settings title. It
 * then groups three switch preferences from the shared modes customize package under one labelled
 * category.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.PreferenceGroup
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize.MediaSoundsSwitchPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize.RepeatCallersSwitchPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize.StarredCallersSwitchPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.theater.customize.TheaterCustomizeScreenViewModel

/**
 * A stateless object that callers invoke as a function; every invocation returns a new view model
 * instance.
 */
internal object TheaterCustomizeScreenViewModelFactory : (ViewModelContext) -> TheaterCustomizeScreenViewModel {
    override fun invoke(context: ViewModelContext): TheaterCustomizeScreenViewModel {
        // The switches come from the modes.customize package rather than a theater-specific one,
        // and preferenceFactories receives a one-element list that holds just the category.
        return TheaterCustomizeScreenViewModel().apply {
                viewModelContext = context
                // This is the same title resource that TheaterViewModelFactory uses, so the
                // customize screen and the theater screen carry the same heading.
                screenTitle =
                    FromResource(
                        R.string.pref_priorityTheaterModeSettingsTitle,
                        emptyList(),
                    )
                // Only the starred callers, repeat callers and media sounds switches sit in the
                // labelled category. AlarmsCategory, a separate top-level entry beside it, is not
                // built against this host's ZenPolicy (see the README).
                preferenceFactories = listOf(
                    PreferenceGroup.createCategory(
                        FromResource(R.string.pref_priorityModeCustomizeLabel, emptyList()),
                        listOf(
                            StarredCallersSwitchPreference,
                            RepeatCallersSwitchPreference,
                            MediaSoundsSwitchPreference,
                        ),
                    ),
                )
            }
    }
}
