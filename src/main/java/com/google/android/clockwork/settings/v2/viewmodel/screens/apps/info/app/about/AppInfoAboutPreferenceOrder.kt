/*
 * Fixes the row order of an app's about screen as a list of preference factories; moving an entry
 * in this list moves its row.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about

import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.UninstallAppPreference

/** The rows of an app's about screen, top to bottom. */
object AppInfoAboutPreferenceOrder {
  /**
   * Uninstall comes last, after the storage sizes and the clear actions.
   */
  val preferenceFactories: List<PreferenceFactory> =
    listOf(
      VersionPreference,
      StorageSizePreference,
      DataSizePreference,
      CacheSizePreference,
      ClearDataPreference,
      ClearDataManagedPreference,
      ClearCachePreference,
      UninstallAppPreference,
    )
}
