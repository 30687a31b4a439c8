/*
 * Turns a ViewModelContext into a new AppStorageViewModel. The instance is created empty, then its
 * context, the storage title and two preference factories are assigned inside also, which returns
 * that same instance to the caller.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.storage.AppStorageViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.storage.StorageAppsListPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.storage.StorageAppsSortPreference

/** Builds the app storage screen view model. */
internal object ClockworkNavRouteCollectorInitAppStorage :
    Function1<ViewModelContext, AppStorageViewModel> {
  /**
   * The object keeps no state, so every call yields a separate view model, even for the same
   * context.
   */
  override operator fun invoke(viewModelContext: ViewModelContext) =
      AppStorageViewModel().also {
        it.viewModelContext = viewModelContext
        it.screenTitle =
            StringResourceProvider.FromResource(
                resId = R.string.app_info_label_storage)
        // The sort preference factory is listed before the apps list factory.
        it.preferenceFactories =
            listOf(StorageAppsSortPreference, StorageAppsListPreference)
      }
}
