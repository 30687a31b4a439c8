package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.AirplaneModeSwitchFactory
import com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.CellularPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.ConnectivityScreenViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.UwbSwitchFactory
import com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.WifiPreference

/** Builds the connectivity screen view model: Wi-Fi, cellular, airplane mode and UWB rows. */
internal object ClockworkNavRouteCollectorInitConnectivity :
    Function1<ViewModelContext, ConnectivityScreenViewModel> {
  override operator fun invoke(viewModelContext: ViewModelContext) =
      ConnectivityScreenViewModel().also {
        it.viewModelContext = viewModelContext
        it.screenTitle = StringResourceProvider.FromResource(resId = R.string.main_connectivity)
        it.preferenceFactories =
            listOf(WifiPreference.Companion, CellularPreference.Companion, AirplaneModeSwitchFactory, UwbSwitchFactory)
      }
}
