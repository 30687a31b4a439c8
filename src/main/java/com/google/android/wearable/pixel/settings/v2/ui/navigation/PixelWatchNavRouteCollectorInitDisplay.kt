/*
 * Builds the display screen's view model from a ViewModelContext. The title and the entries are
 * fixed, and there are no device or setting checks. Each call to the object yields a new view
 * model.
 */
package com.google.android.wearable.pixel.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.AlwaysOnScreenPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.BrightnessPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.ChangeWatchfacePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.ColorThemePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.FontSizePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.GoToWatchfacePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.ScreenTimeoutPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.WristOrientationPreference
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.display.PixelWatchDisplayViewModel
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.display.TouchLockPreference

/** Creates the display screen: the base display entries with the watch's touch lock entry after always-on. */
public object PixelWatchNavRouteCollectorInitDisplay : (ViewModelContext) -> PixelWatchDisplayViewModel {
  /**
   * Called once for each screen instance; nothing is cached between calls.
   */
  override fun invoke(context: ViewModelContext): PixelWatchDisplayViewModel =
    PixelWatchDisplayViewModel().also {
      // The context is attached to the new view model before it is returned.
      it.viewModelContext = context
      // The title string takes no format arguments.
      it.screenTitle = StringResourceProvider.FromResource(R.string.main_display, emptyList())
      // Nine factories in on-screen order. Touch lock is the watch's own entry, placed between
      // always-on screen and wrist orientation; the other eight come from the base display screen.
      it.preferenceFactories =
        listOf(
          ChangeWatchfacePreference.Companion,
          ColorThemePreference.Companion,
          BrightnessPreference.Companion,
          FontSizePreference.Companion,
          ScreenTimeoutPreference.Companion,
          GoToWatchfacePreference.Companion,
          AlwaysOnScreenPreference.Companion,
          TouchLockPreference.Companion,
          WristOrientationPreference.Companion,
        )
    }
}
