/*
 * Builds the view model for the apps list screen each time a route invokes it with a
 * ViewModelContext, and returns a new AppInfoAppsViewModel on every call.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.AppInfoAppsViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.AppInfoFilterPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.AppInfoListPreference

/**
 * Builds the apps screen with a fixed resource title. The filter factory is listed ahead of the
 * app list factory.
 */
internal object ClockworkNavRouteCollectorInitAppInfo : (ViewModelContext) -> Any {
  /**
   * Returns Any to match the (ViewModelContext) -> Any function type this object implements.
   */
  override fun invoke(context: ViewModelContext): Any =
    AppInfoAppsViewModel().apply {
      // An empty list means the resource string takes no format arguments.
      this.screenTitle =
        StringResourceProvider.FromResource(
          R.string.apps_settings,
          emptyList(),
        )
      this.preferenceFactories = listOf(
        AppInfoFilterPreference.Companion,
        AppInfoListPreference,
      )
    }.apply {
      // Set in a second apply, after the title and factories.
      this.viewModelContext = context
    }
}
