/*
 * Builds the charging screen's view model in the same way as the other route initializers. It
 * attaches the context, sets a title with no format arguments, and supplies a single preference
 * factory.
 */
package com.google.android.wearable.pixel.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.battery.AdaptiveChargingPreference
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.battery.charging.PixelWatchChargingViewModel

/** Creates the charging screen view model for a [ViewModelContext]. */
public object PixelWatchNavRouteCollectorInitCharging : (ViewModelContext) -> PixelWatchChargingViewModel {
  override fun invoke(context: ViewModelContext): PixelWatchChargingViewModel =
    PixelWatchChargingViewModel().also {
      it.viewModelContext = context
      it.screenTitle =
        StringResourceProvider.FromResource(R.string.pref_charging, emptyArray<Any>().toList())
      // No device or setting check gates this list, so it always holds exactly one factory.
      it.preferenceFactories =
        buildList {
          add(AdaptiveChargingPreference)
        }
    }
}
