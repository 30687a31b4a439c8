/*
 * Builds the bedtime screen's view model from a ViewModelContext, with a fixed title and a fixed
 * list of preference factories. No device feature or setting is checked.
 */
package com.google.android.wearable.pixel.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime.BedtimeCustomizePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime.BedtimeSwitchPreference
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.modes.bedtime.AutoBedtimeModeEntryExitCategory
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.modes.bedtime.BedtimeScheduleCategory
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.modes.bedtime.PauseMediaPreference
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.modes.bedtime.PixelWatchBedtimeViewModel

/** Creates the bedtime screen: the base switch, then the watch's schedule, auto entry/exit and media pause, then customize. */
public object PixelWatchNavRouteCollectorInitBedtime : (ViewModelContext) -> PixelWatchBedtimeViewModel {
  /**
   * Each call returns a new view model, so screens built from this object share no state. Every
   * call yields the same five entries.
   */
  override fun invoke(context: ViewModelContext): PixelWatchBedtimeViewModel =
    PixelWatchBedtimeViewModel().also {
      // The context is attached before the view model is returned, so it is set by the time the
      // caller gets it.
      it.viewModelContext = context
      // emptyList means the title string gets no format arguments.
      it.screenTitle = StringResourceProvider.FromResource(R.string.pref_priorityBedtimeModeSettingsTitle, emptyList())
      // listOf keeps the given order, so reordering these entries reorders the screen.
      it.preferenceFactories =
        listOf(
          BedtimeSwitchPreference,
          BedtimeScheduleCategory,
          AutoBedtimeModeEntryExitCategory,
          PauseMediaPreference,
          BedtimeCustomizePreference.Companion,
        )
    }
}
