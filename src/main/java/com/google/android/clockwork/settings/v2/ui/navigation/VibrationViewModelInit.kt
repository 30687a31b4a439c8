/*
 * Builds the vibration screen's view model. Each call makes a new VibrationViewModel, stores the
 * given context, sets a title from a string resource and supplies seven factories. Six are
 * preference companions, and the seventh is a category made by PreferenceGroup.createCategory,
 * which groups two haptics factories under their own title resource. The object holds no state
 * between calls.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.PreferenceGroup
import com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.AlarmVibrationSliderPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.CallVibrationSliderPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.HapticsCrownVibrationSwitchPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.HapticsTouchVibrationSwitchPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.NotificationVibrationSliderPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.SilenceWhenNotWornSwitchPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.VibrationSwitchPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.VibrationViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.VibrationWatchPreference

object VibrationViewModelInit : (ViewModelContext) -> VibrationViewModel {
    override fun invoke(context: ViewModelContext): VibrationViewModel {
        return VibrationViewModel().apply {
            viewModelContext = context
            // The title provider is built from a resource id and an empty list, the same form used
            // for the category title further down.
            screenTitle =
                StringResourceProvider.FromResource(
                    R.string.pref_vibration,
                    emptyList(),
                )

            // listOf keeps the written order: the not-worn silence switch first, then the
            // vibration switch, the watch entry and the three sliders, with the category last.
            // createCategory takes a title provider and a list of factories, and its result sits
            // in the same list as the plain companions. A nested group is therefore added by
            // wrapping factories in this way.
            preferenceFactories =
                listOf(
                    SilenceWhenNotWornSwitchPreference.Companion,
                    VibrationSwitchPreference.Companion,
                    VibrationWatchPreference.Companion,
                    CallVibrationSliderPreference.Companion,
                    NotificationVibrationSliderPreference.Companion,
                    AlarmVibrationSliderPreference.Companion,
                    PreferenceGroup.createCategory(
                        StringResourceProvider.FromResource(
                            R.string.pref_group_interactive_haptics,
                            emptyList(),
                        ),
                        listOf(
                            HapticsTouchVibrationSwitchPreference.Companion,
                            HapticsCrownVibrationSwitchPreference.Companion,
                        ),
                    ),
                )
        }
    }
}
