/*
 * Builds the gestures screen's view model. Most entries are fixed, and one is chosen by a device
 * capability that is read each time a view model is built. The list is assembled in on-screen
 * order.
 */
package com.google.android.wearable.pixel.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.OneHandedGesturesPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.RotateToWakePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.ScreenshotGesturePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.TiltToWakePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.TouchAndHoldToEditWatchfacePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.TouchToWakePreference
import com.google.android.wearable.pixel.settings.v2.viewmodel.common.NonGlanceableSupportKt
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.PixelWatchGesturesScreenViewModel
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.RaiseToTalkPreference
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.ReduceFalseTouchPreference

/**
 * Creates the gestures screen: the base gestures without touch lock (the watch lists it under display, as its legacy
 * gestures screen does), with raise to talk, and reduce false touch where the device supports it.
 */
public object PixelWatchNavRouteCollectorInitGestures : (ViewModelContext) -> PixelWatchGesturesScreenViewModel {
  /**
   * Each call builds a new view model and re-reads the non-glanceable support, so a new screen
   * reflects the current device state.
   */
  override fun invoke(context: ViewModelContext): PixelWatchGesturesScreenViewModel =
    PixelWatchGesturesScreenViewModel().also {
      it.viewModelContext = context
      // The title string takes no format arguments.
      it.screenTitle = StringResourceProvider.FromResource(R.string.main_gestures, emptyList())
      it.preferenceFactories =
        buildList {
          // buildList keeps insertion order, and that order is the on-screen order.
          add(OneHandedGesturesPreference.Companion)
          add(TiltToWakePreference.Companion)
          add(TouchToWakePreference.Companion)
          add(RotateToWakePreference.Companion)
          // Raise to talk is always listed. It is the watch's own entry among the base wake
          // gestures.
          add(RaiseToTalkPreference.Companion)
          // Read from the application on every build. When showReduceFalseTouch is false, this
          // entry is left out and touch-and-hold follows raise to talk directly.
          if (NonGlanceableSupportKt.getNonGlanceableSupport(context.application).showReduceFalseTouch) {
            add(ReduceFalseTouchPreference)
          }
          // The two watch-face and screenshot entries always close the list, whichever branch was
          // taken.
          add(TouchAndHoldToEditWatchfacePreference.Companion)
          add(ScreenshotGesturePreference.Companion)
        }
    }
}
