/*
 * Turns a ViewModelContext into a new BatterySaverViewModel whose context, title and preference
 * factories are set inside also before that instance is returned. The object itself keeps no
 * state, so repeated calls produce independent view models.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.battery.batterysaver.AutomaticBatterySaverDisablePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.battery.batterysaver.AutomaticBatterySaverEnablePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.battery.batterysaver.BatterySaverModePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.battery.batterysaver.BatterySaverViewModel

/** Builds the battery saver screen view model. */
internal object ClockworkNavRouteCollectorInitBatterySaver :
    Function1<ViewModelContext, BatterySaverViewModel> {
  override operator fun invoke(viewModelContext: ViewModelContext) =
      BatterySaverViewModel().also {
        it.viewModelContext = viewModelContext
        // The title uses the saver settings string, not the saver mode string that the battery
        // screen builder uses.
        it.screenTitle =
            StringResourceProvider.FromResource(
                resId = R.string.pref_batterySaverSettingsTitle)
        // The mode preference factory comes before the two automatic battery saver factories, with
        // enable listed before disable.
        it.preferenceFactories =
            listOf(
                BatterySaverModePreference,
                AutomaticBatterySaverEnablePreference,
                AutomaticBatterySaverDisablePreference)
      }
}
