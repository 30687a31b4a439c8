/*
 * Builds the app-info about screen's view model: each call constructs a fresh
 * AppInfoAboutViewModel, attaches the given context, and fills in its title and ordered preference
 * factories before returning it.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.UninstallAppPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about.AppInfoAboutViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about.CacheSizePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about.ClearCachePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about.ClearDataManagedPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about.ClearDataPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about.DataSizePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about.StorageSizePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about.VersionPreference

internal object AppInfoAboutViewModelFactory : (ViewModelContext) -> Any {
  /**
   * The return type is Any, so callers get an untyped object and must cast it to use it. apply
   * makes sure every property below is set before the instance leaves this function.
   */
  override fun invoke(context: ViewModelContext): Any = AppInfoAboutViewModel().apply {
    viewModelContext = context

    // The title comes from a string resource with an empty argument list.
    screenTitle = StringResourceProvider.FromResource(R.string.pref_app_about, emptyList())
    // Eight factories are passed in this exact order, and this list is the only place this factory
    // decides what the view model receives.
    preferenceFactories = listOf(
      VersionPreference,
      StorageSizePreference,
      DataSizePreference,
      CacheSizePreference,
      ClearDataPreference,
      ClearDataManagedPreference,
      ClearCachePreference,
      UninstallAppPreference
    )
  }
}
