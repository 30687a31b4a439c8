/*
 * Builds the storage chip for an app's about screen. The factory makes the preference with a
 * storage title and a computing-size secondary label, then follows the package's app entry flow.
 * Each entry is mapped to a secondary label and pushed into the adapter's UI state within the
 * caller's coroutine scope. All fields are set inside the apply block before the flow is launched,
 * because the flow's lambdas read them through pref.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about

import android.app.Application
import android.text.format.Formatter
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
import com.google.android.clockwork.settings.v2.viewmodel.common.DefaultEnvironmentChecker

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Displays the storage size of the app's code.
 *
 * The external code size is included when external storage is emulated.
 */
class StorageSizePreference : InfoChipPreference() {
  override lateinit var key: String
  lateinit var packageName: String
  override lateinit var initialState: InfoChipUiState
  lateinit var application: Application
  /**
   * Read on every non-sentinel emission, so the emulation check is made again for each size update
   * rather than once at creation.
   */
  lateinit var environmentChecker: DefaultEnvironmentChecker

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val scope = context.coroutineScope
      val application = context.application
      val screenDataSource = AppInfoAboutViewModelKt.dataSourceOrThrow(context)
      val packageName = context.screenArguments.packageNameOrThrow()
      val environmentChecker = DefaultEnvironmentChecker()

      val pref =
        StorageSizePreference().apply {
          this.application = application
          this.packageName = packageName
          this.environmentChecker = environmentChecker

          key = PrefKeys.APP_INFO_DETAILS_ABOUT_STORAGE.key

          val initialLabel = FromResource(R.string.app_info_label_storage, emptyList())
          val initialSecondaryLabel = FromResource(R.string.computing_size, emptyList())

          initialState =
            InfoChipUiState(
              label = initialLabel,
              secondaryLabel = initialSecondaryLabel,
            )
        }

      // The collection runs in the caller's scope for as long as that scope lives, and the chip
      // shows initialState until the first mapped label arrives.
      screenDataSource
        .trackAppEntryFlow(packageName)
        .map { appEntry ->
          when {
            appEntry == null -> {
              // Maintain the "Computing size..." state if the entry becomes null after
              // initialization.
              val defaultText = FromResource(R.string.computing_size, emptyList())
              // Compares the chip's current secondary label with a freshly built computing-size
              // text, so the warning fires only when some other label was already showing.
              if (pref.adapter.uiState.value.secondaryLabel != defaultText) {
                Log.w(TAG, "AppEntry became null for ${pref.packageName} after initial load.")
              }
              defaultText
            }
            // Both sentinel values are checked after narrowing the size to Int, and either one
            // keeps the chip on the computing-size text.
            appEntry.size.toInt() == -2 || appEntry.size.toInt() == -1 -> {
              // If size is invalid or unavailable, show "Computing size..."
              FromResource(R.string.computing_size, emptyList())
            }
            else -> {
              // Calculate and format the size:
              // - Start with the app's code size.
              // - If external storage is emulated, add the external code size as well.
              // - This combined size is then formatted into a user-friendly string.
              val sizeInBytes =
                appEntry.codeSize +
                  if (pref.environmentChecker.isExternalStorageEmulated()) {
                    appEntry.externalCodeSize
                  } else {
                    0L
                  }
              val formattedSize =
                Formatter.formatShortFileSize(
                  pref.application,
                  sizeInBytes,
                )
              FromString(formattedSize)
            }
          }
        }
        .distinctUntilChanged() // Avoids to emit intermediate or duplicate states
        .onEach { label -> pref.adapter.emitUiState { it.copy(secondaryLabel = label) } }
        .launchIn(scope)

      // Returned before any entry is collected, so size updates reach the adapter asynchronously
      // after the caller holds the preference.
      return pref
    }

    // Tag for logging.
    private const val TAG = "StorageSizePreference"
  }
}
