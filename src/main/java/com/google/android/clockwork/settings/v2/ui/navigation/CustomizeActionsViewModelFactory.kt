/*
 * Builds the model for the one-handed gestures customize-actions screen. Each call makes a fresh
 * CustomizeActionsViewModel, sets its context and title, and fills primaryActionsFactories with
 * three group preferences. It then wraps that same list in a single titled category and uses the
 * category as preferenceFactories. The object holds no state, so callers may invoke it repeatedly.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.PreferenceGroup
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.customizeactions.AlarmPrimaryActionGroupPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.customizeactions.CustomizeActionsViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.customizeactions.MediaControlsPrimaryActionGroupPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.customizeactions.WatchfacePrimaryActionGroupPreference

internal object CustomizeActionsViewModelFactory :
    (ViewModelContext) -> CustomizeActionsViewModel {
    override fun invoke(context: ViewModelContext): CustomizeActionsViewModel {
        return CustomizeActionsViewModel().apply {
                viewModelContext = context
                screenTitle =
                    FromResource(R.string.pref_oneHandedGestures_customizeActions, emptyList())
                // This is assigned before preferenceFactories because the category below reads the
                // property back inside apply. If the two were swapped, the category would get
                // whatever value the property held before.
                primaryActionsFactories = buildList {
                    add(MediaControlsPrimaryActionGroupPreference())
                    add(AlarmPrimaryActionGroupPreference())
                    add(WatchfacePrimaryActionGroupPreference())
                }
                // Holds exactly one entry: a category whose children are the media controls, alarm
                // and watch face group preferences, in that order.
                preferenceFactories = buildList {
                    add(
                        PreferenceGroup.createCategory(
                            FromResource(
                                R.string.pref_oneHandedGestures_customize_primaryAction_title,
                                emptyList(),
                            ),
                            primaryActionsFactories,
                            null,
                        )
                    )
                }
            }
    }
}
