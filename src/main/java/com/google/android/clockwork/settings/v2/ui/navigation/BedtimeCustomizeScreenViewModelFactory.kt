/*
 * Creates the view model for the bedtime customization screen, attaching the navigation context, a
 * title and a single preference factory on each call.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime.customize.BedtimeCategories
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime.customize.BedtimeCustomizeScreenViewModel

internal object BedtimeCustomizeScreenViewModelFactory : (ViewModelContext) -> Any {
  override fun invoke(context: ViewModelContext): Any = BedtimeCustomizeScreenViewModel().apply {
    viewModelContext = context

    // Uses the same title resource as BedtimeViewModelFactory, with no arguments supplied.
    screenTitle = StringResourceProvider.FromResource(R.string.pref_priorityBedtimeModeSettingsTitle, emptyList())
    // BedtimeCategories.CUSTOMIZE is the only factory this screen receives.
    preferenceFactories = listOf(BedtimeCategories.CUSTOMIZE)
  }
}
