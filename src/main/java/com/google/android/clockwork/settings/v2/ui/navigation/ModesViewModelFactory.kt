/*
 * Creates the modes screen's view model on each call, binding the navigation context and a title
 * and listing one factory per mode.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.BedtimeModePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.DoNotDisturbModePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.ModesViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.TheaterModePreference

internal object ModesViewModelFactory : (ViewModelContext) -> Any {
  override fun invoke(context: ViewModelContext): Any = ModesViewModel().apply {
    viewModelContext = context

    screenTitle = StringResourceProvider.FromResource(R.string.main_priority_modes, emptyList())
    // The modes are do-not-disturb, bedtime and theater, each supplied through its companion
    // object. The list order is the order the view model receives them.
    preferenceFactories = listOf(
      DoNotDisturbModePreference.Companion,
      BedtimeModePreference.Companion,
      TheaterModePreference.Companion
    )
  }
}
