/*
 * Builds the view model for one app's info screen, as a function object that turns a
 * ViewModelContext into the model. The title is the app's label, looked up through the package
 * manager. The screen's preferences come from a fixed list of factories, and the context is
 * attached last.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.AboutPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.AdvancedPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.AppInfoDetailsViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.ForceStopPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.PermissionsPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.UninstallAppPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about.ShowLicensesPreference

internal object ClockworkNavRouteCollectorInitAppInfoDetails : (ViewModelContext) -> Any {
  override fun invoke(context: ViewModelContext): Any =
    AppInfoDetailsViewModel().apply {
      // The title is the label of the app named by the screen arguments
      this.screenTitle =
        StringResourceProvider.FromString(
          with(context.application.packageManager) {
            // With flags 0, getApplicationInfo throws PackageManager.NameNotFoundException for a
            // package that is not installed, so no view model is built for such a package.
            getApplicationInfo(context.screenArguments.packageNameOrThrow(), 0)
              .let { getApplicationLabel(it) }.toString()
          },
        )
      this.preferenceFactories = listOf(
        UninstallAppPreference,
        ForceStopPreference,
        PermissionsPreference.Companion,
        AdvancedPreference.Companion,
        AboutPreference.Companion,
        ShowLicensesPreference.Companion,
      )
    }.apply {
      // Set in a second apply, after the title and factories are already in place.
      this.viewModelContext = context
    }
}
