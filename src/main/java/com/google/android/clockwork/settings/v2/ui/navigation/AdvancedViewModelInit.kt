/*
 * Builds the view model for an app's advanced screen. Invoking the object creates a new
 * AdvancedViewModel, attaches the caller's context, sets a title from a string resource and lists
 * four preference factories. The object holds no state, so every call returns a separate instance.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.advanced.AdvancedViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.advanced.AllFilesAccessPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.advanced.ExactAlarmsPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.advanced.InstallUnknownPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.advanced.WriteSettingsPreference

object AdvancedViewModelInit : (ViewModelContext) -> AdvancedViewModel {
    override fun invoke(context: ViewModelContext): AdvancedViewModel {
        return AdvancedViewModel().apply {
            viewModelContext = context
            screenTitle = StringResourceProvider.FromResource(R.string.settings, emptyList())

            // Companion objects serve as the factories. listOf keeps this written order, so moving
            // an entry changes the order in which the view model receives them.
            preferenceFactories =
                listOf(
                    WriteSettingsPreference.Companion,
                    InstallUnknownPreference.Companion,
                    ExactAlarmsPreference.Companion,
                    AllFilesAccessPreference.Companion,
                )
        }
    }
}
