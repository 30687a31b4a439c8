/*
 * Builds the model for the one-handed gestures main screen. Each call creates a
 * OneHandedGesturesScreenViewModel, sets its context and title, and fills preferenceFactories with
 * five entries. These are the primary and dismiss gesture switches, the external device control
 * entry, the education category, and an advanced settings category that nests
 * CustomizeActionsPreference.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.PreferenceGroup
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.CustomizeActionsPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.DismissGestureSwitchPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.EducationCategory
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.ExternalDeviceControlPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.OneHandedGesturesScreenViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.PrimaryGestureSwitchPreference

internal object OneHandedGesturesScreenViewModelFactory :
    (ViewModelContext) -> OneHandedGesturesScreenViewModel {
    override fun invoke(context: ViewModelContext): OneHandedGesturesScreenViewModel {
        return OneHandedGesturesScreenViewModel().apply {
                viewModelContext = context
                screenTitle =
                    FromResource(R.string.pref_oneHandedGestures_title, emptyList())
                // buildList keeps insertion order, so the two gesture switches come first and the
                // advanced settings category comes last. The switches are taken from their
                // Companion objects, while ExternalDeviceControlPreference and EducationCategory
                // are referenced by name.
                preferenceFactories = buildList {
                    add(PrimaryGestureSwitchPreference.Companion)
                    add(DismissGestureSwitchPreference.Companion)
                    add(ExternalDeviceControlPreference)
                    add(EducationCategory)
                    // Unlike the category in CustomizeActionsViewModelFactory, this createCategory
                    // call passes only a title and a one-item child list, with no third argument.
                    add(
                        PreferenceGroup.createCategory(
                            FromResource(
                                R.string.pref_oneHandedGestures_advancedSettings,
                                emptyList(),
                            ),
                            listOf(CustomizeActionsPreference),
                        )
                    )
                }
            }
    }
}
