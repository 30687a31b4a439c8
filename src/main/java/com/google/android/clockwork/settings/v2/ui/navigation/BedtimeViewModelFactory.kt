/*
 * Produces the top-level bedtime view model: a new BedtimeViewModel per call, given the context, a
 * title and two preference factories.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime.BedtimeCustomizePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime.BedtimeSwitchPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime.BedtimeViewModel

internal object BedtimeViewModelFactory : (ViewModelContext) -> Any {
  override fun invoke(context: ViewModelContext): Any = BedtimeViewModel().apply {
    viewModelContext = context

    screenTitle = StringResourceProvider.FromResource(R.string.pref_priorityBedtimeModeSettingsTitle, emptyList())
    // The switch factory comes first, then the customize entry. The customize entry is referenced
    // explicitly through its companion object.
    preferenceFactories = listOf(
      BedtimeSwitchPreference,
      BedtimeCustomizePreference.Companion
    )
  }
}
