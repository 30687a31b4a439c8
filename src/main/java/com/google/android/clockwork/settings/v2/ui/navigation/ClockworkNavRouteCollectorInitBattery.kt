/*
 * Turns a ViewModelContext into a new BatteryViewModel titled with the battery saver mode string,
 * then fills in its preference factories. Because also returns the same instance after these
 * assignments, the caller receives it fully configured.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.battery.BatteryHealthAssistancePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.battery.BatteryPercentagePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.battery.BatterySaverSettingsPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.battery.BatteryStatusPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.battery.BatteryViewModel

/** Builds the battery screen view model. */
internal object ClockworkNavRouteCollectorInitBattery :
    Function1<ViewModelContext, BatteryViewModel> {
  /**
   * Each invocation builds a fresh view model, since the object holds no state of its own.
   */
  override operator fun invoke(viewModelContext: ViewModelContext) =
      BatteryViewModel().also {
        it.viewModelContext = viewModelContext
        it.screenTitle =
            StringResourceProvider.FromResource(
                resId = R.string.pref_batterySaverMode)
        // Four factories are passed in this order: status, saver settings, percentage, then health
        // assistance.
        it.preferenceFactories =
            listOf(
                BatteryStatusPreference,
                BatterySaverSettingsPreference,
                BatteryPercentagePreference,
                BatteryHealthAssistancePreference)
      }
}
