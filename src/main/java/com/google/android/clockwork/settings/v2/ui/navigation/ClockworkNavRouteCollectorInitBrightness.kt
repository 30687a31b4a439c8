/*
 * Turns a ViewModelContext into a new BrightnessViewModel. Its context, the brightness title and
 * its preference factories are set inside also, which returns the configured instance to the
 * caller.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.brightness.AdaptiveBrightnessPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.brightness.BrightnessSliderPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.brightness.BrightnessViewModel

/** Builds the brightness screen view model. */
internal object ClockworkNavRouteCollectorInitBrightness :
    Function1<ViewModelContext, BrightnessViewModel> {
  /**
   * A fresh view model is made on every call.
   */
  override operator fun invoke(viewModelContext: ViewModelContext) =
      BrightnessViewModel().also {
        it.viewModelContext = viewModelContext
        it.screenTitle =
            StringResourceProvider.FromResource(
                resId = R.string.pref_brightness)
        // The slider is supplied through its Companion object and is listed before the adaptive
        // brightness factory.
        it.preferenceFactories =
            listOf(BrightnessSliderPreference.Companion, AdaptiveBrightnessPreference)
      }
}
