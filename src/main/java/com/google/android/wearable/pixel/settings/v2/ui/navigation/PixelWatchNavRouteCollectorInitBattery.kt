/*
 * Builds the battery screen's view model. It attaches the navigation context, sets a title from a
 * string resource with no format arguments, and supplies an ordered list of preference factories.
 * The list has four entries when the package manager reports the named system feature and five
 * when it does not. The feature check runs once, when this factory is invoked.
 */
package com.google.android.wearable.pixel.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.battery.BatteryHealthAssistancePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.battery.BatteryPercentagePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.battery.BatterySaverSettingsPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.battery.BatteryStatusPreference
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.battery.ChargingPreference
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.battery.PixelWatchBatteryViewModel

/** Creates the battery screen view model for a [ViewModelContext]. */
public object PixelWatchNavRouteCollectorInitBattery : (ViewModelContext) -> PixelWatchBatteryViewModel {
  override fun invoke(context: ViewModelContext): PixelWatchBatteryViewModel =
    PixelWatchBatteryViewModel().also {
      it.viewModelContext = context
      // The title resource takes no format arguments, so an empty list is passed.
      it.screenTitle =
        StringResourceProvider.FromResource(R.string.pref_batterySaverMode, emptyArray<Any>().toList())
      val packageManager = context.application.packageManager

      // Battery health assistance is only listed on devices without the 2025 experience feature.
      val isPixel =
        packageManager.hasSystemFeature("com.google.android.feature.PIXEL_WATCH_2025_EXPERIENCE")

      // The factories keep their add order, and the feature check only decides whether one middle
      // entry appears.
      it.preferenceFactories =
        buildList {
          add(BatteryStatusPreference)
          add(BatterySaverSettingsPreference)
          add(BatteryPercentagePreference)
          if (!isPixel) {
            add(BatteryHealthAssistancePreference)
          }
          // ChargingPreference is added through its companion object rather than as a plain object
          // reference.
          add(ChargingPreference.Companion)
        }
    }
}
