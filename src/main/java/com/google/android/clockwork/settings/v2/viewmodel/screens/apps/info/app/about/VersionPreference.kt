package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about

import android.app.Application
import android.content.pm.PackageManager
import android.util.Log

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.packageNameOrThrow
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromString
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.InfoChipItemAdapter.InfoChipUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.InfoChipPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Displays the application version. */
class VersionPreference : InfoChipPreference() {
  override lateinit var key: String
  lateinit var packageName: String
  override lateinit var initialState: InfoChipUiState
  lateinit var application: Application

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val scope = context.coroutineScope
      val application = context.application
      val screenDataSource = AppInfoAboutViewModelKt.dataSourceOrThrow(context)
      val packageName = context.screenArguments.packageNameOrThrow()

      val pref =
        VersionPreference().apply {
          // Set before the flow below is launched, since its lambda reads application and
          // packageName from pref.
          this.application = application
          this.packageName = packageName
          key = PrefKeys.APP_INFO_DETAILS_ABOUT_VERSION.key
          // Display "Version" label as the title of the chip.
          val initialLabel = FromResource(R.string.app_info_label_version, emptyList())

          // The secondary label is left at its default and will be dynamically updated
          // once the app's version information is retrieved.
          initialState = InfoChipUiState(label = initialLabel)
        }

      // Every emission queries PackageManager again and emits, with no de-duplication of equal
      // versions.
      screenDataSource
        .trackAppEntryFlow(packageName)
        .onEach { appEntry ->
          val versionName: String? =
            appEntry?.let { entry ->
              try {
                // Attempt to get the PackageInfo for the entry's package name with no
                // special flags.
                pref.application.packageManager
                  .getPackageInfo(entry.info.packageName, 0) // Flags set to 0 for no special
                  // details.
                  .versionName
              } catch (e: PackageManager.NameNotFoundException) {
                // If the package is not found, return an empty string.
                ""
              }
            }
          // Null means the entry was null or PackageInfo had no versionName; both are logged and
          // shown as an empty string. An unknown package also yields an empty string, but without
          // logging.
          val formattedVersion =
            if (versionName != null) {
              FromString(versionName)
            } else {
              Log.e(TAG, "Failed to load version for ${pref.packageName}")
              FromString("")
            }
          // Only the secondary label changes; the Version title from initialState is kept.
          pref.adapter.emitUiState { it.copy(secondaryLabel = formattedVersion) }
        }
        .launchIn(scope)

      // Returned before any emission, so the secondary label starts at the InfoChipUiState
      // default.
      return pref
    }

    // Tag for logging.
    private const val TAG = "VersionPreference"
  }
}
