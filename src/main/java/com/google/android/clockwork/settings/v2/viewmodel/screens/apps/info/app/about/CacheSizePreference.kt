/*
 * Builds the info chip that shows an app's cache size and keeps its secondary label current. The
 * factory first creates the preference with a "computing" label. It then collects the package's
 * app-entry flow and maps each entry to either a formatted size or the computing text. Repeated
 * labels are dropped, and each new label is written into the adapter's UI state. The lateinit
 * fields are assigned inside create, before the flow starts, because the map step reads
 * application and environmentChecker from the preference.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about

import android.app.Application
import android.text.format.Formatter
import android.util.Log
import com.android.settingslib.applications.ApplicationsState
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
import java.util.Objects

/**
 * ViewModel for the "App Cache" InfoChip preference.
 * Updates when the AppEntry data for a package changes.
 */
class CacheSizePreference : InfoChipPreference() {

  /** Must be supplied in the companion object create function as that is needed to track the changes. */
  lateinit var application: Application

  /** Must be supplied in the companion object create function. */
  lateinit var packageName: String

  /** Must be supplied in the companion object create function. */
  lateinit var environmentChecker: DefaultEnvironmentChecker

  override lateinit var key: String

  override lateinit var initialState: InfoChipUiState

  companion object : PreferenceFactory {

    override fun create(context: PreferenceContext): ItemPreference {
      val coroutineScope = context.coroutineScope
      val application = context.application
      val appEntriesDataSource = AppInfoAboutViewModelKt.dataSourceOrThrow(context)
      val packageName = context.screenArguments.packageNameOrThrow()
      // Each preference gets its own checker, which decides below whether external cache is added
      // to the total.
      val environmentChecker = DefaultEnvironmentChecker()

      val appCachePreference = CacheSizePreference().apply {
        this.application = application
        this.packageName = packageName
        this.environmentChecker = environmentChecker
        key = PrefKeys.APP_INFO_DETAILS_ABOUT_CACHE.key
        initialState =
          InfoChipUiState(
            label =
              FromResource(
                resId = R.string.app_info_label_cache,
                args = listOf(),
              ),
            secondaryLabel =
              FromResource(
                resId = R.string.computing_size,
                args = listOf(),
              ),
          )
      }

      // This is the fallback label for null or unknown entries. The check at the null branch
      // compares against it by equality, and distinctUntilChanged also relies on equality.
      val computingStringProvider =
        FromResource(R.string.computing_size, args = listOf())

      // The collection runs in the context's coroutine scope and stops only when that scope is
      // cancelled.
      appEntriesDataSource
        .trackAppEntryFlow(packageName)
        .map { entry ->
          if (entry == null) {
            // A null entry is only expected at initialization, while the cache size is still computing.
            if (appCachePreference.adapter.uiState.value.secondaryLabel != computingStringProvider) {
              Log.w(
                "CacheSizePreference",
                "AppEntry became null for $packageName after initial load."
              )
            }
          } else {
            val size = entry.size.toInt()
            // Sizes not yet computed (these sentinel values) show the computing text instead of a
            // number.
            if (size == ApplicationsState.SIZE_INVALID || size == ApplicationsState.SIZE_UNKNOWN) {
              return@map computingStringProvider
            }

            val cacheSize: Long = entry.cacheSize
            val externalCacheSize: Long = entry.externalCacheSize
            return@map FromString(
              Objects.requireNonNull(
                Formatter.formatShortFileSize(
                  appCachePreference.application,
                  if (appCachePreference.environmentChecker.isExternalStorageEmulated) cacheSize + externalCacheSize
                  else cacheSize
                )
              )
            )
          }
          // Only the null-entry branch reaches this line.
          computingStringProvider
        }
        .distinctUntilChanged()
        .onEach { formattedSize ->
          appCachePreference.adapter.emitUiState { it.copy(secondaryLabel = formattedSize) }
        }.launchIn(coroutineScope)

      // The preference is returned before any flow emission, so the UI first shows initialState.
      return appCachePreference
    }
  }
}
