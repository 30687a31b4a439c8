/*
 * Builds the settings button that clears one app's cache and then shows a success dialog. The
 * companion factory fills every lateinit field from a PreferenceContext, so the preference is only
 * usable once create has run. A click passes the package name to
 * PackageManager.deleteApplicationCacheFiles, and its observer callback asks the data source for a
 * fresh size and turns on the success adapter's visibility flag. Separately, a listener launched
 * in the context's coroutine scope watches the app's entry flow and enables the button only while
 * the entry's size is known and it has cache to clear.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about

import android.app.Application
import android.content.pm.IPackageDataObserver
import android.content.pm.PackageManager
import android.util.Log

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.packageNameOrThrow
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SuccessDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.`SuccessDialogAdapter$SuccessDialogUiState` as SuccessDialogUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.PerformAction
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RestrictionConfig
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.DefaultEnvironmentChecker
import com.google.android.clockwork.settings.v2.viewmodel.flows.AppEntriesDataSource
import com.google.android.clockwork.settings.v2.viewmodel.restriction.Restriction

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ClearCachePreference : ButtonPreference() {
  /**
   * These overrides are set only inside create; reading one on an instance built any other way
   * throws UninitializedPropertyAccessException.
   */
  override lateinit var key: String
  override lateinit var initialState: ButtonUiState
  override lateinit var clickBehavior: PerformAction

  // Fields needed for restriction config and click logic
  lateinit var application: Application
  lateinit var appDataSource: AppEntriesDataSource
  lateinit var packageName: String
  lateinit var packageManager: PackageManager
  lateinit var successAdapter: SuccessDialogAdapter
  lateinit var environmentChecker: DefaultEnvironmentChecker

  /**
   * Reads application, so it needs create to have run first; the button is checked against the
   * NO_CONTROL_APPS restriction only.
   */
  override fun getRestrictionConfig(): RestrictionConfig? =
      RestrictionConfig(
        context = application,
        restrictionsToCheck = listOf(Restriction.NO_CONTROL_APPS),
      )

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val coroutineScope = context.coroutineScope
      val application = context.application
      val dataSource = AppInfoAboutViewModelKt.dataSourceOrThrow(context)
      val packageName = context.screenArguments.packageNameOrThrow()

      return ClearCachePreference().apply {
        this.application = application
        this.appDataSource = dataSource
        this.packageName = packageName
        this.packageManager = context.application.packageManager
        this.environmentChecker = DefaultEnvironmentChecker()

        // The same key is passed to the success dialog adapter below, so the button and its dialog
        // share one identifier.
        this.key = PrefKeys.APP_INFO_DETAILS_ABOUT_CLEAR_CACHE.key

        // Static Initial State
        this.initialState =
          ButtonUiState(
            title = StringResourceProvider.fromResource(R.string.app_info_label_clear_cache),
          )

        // 1. Create Success Dialog Adapter
        this.successAdapter =
          SuccessDialogAdapter(
            PrefKeys.APP_INFO_DETAILS_ABOUT_CLEAR_CACHE.key,
            SuccessDialogUiState().apply {
                messageText = StringResourceProvider.fromResource(R.string.app_info_toast_clear_cache)
              },
          )

        // 2. Define Click Action
        this.clickBehavior =
          PerformAction(
            action = {
              val pkg = packageName
              packageManager.deleteApplicationCacheFiles(
                pkg,
                object : IPackageDataObserver.Stub() {
                  // Called once the cache removal ends, with the package name the package manager
                  // reports and whether it succeeded.
                  override fun onRemoveCompleted(
                    receivedPackageName: String?,
                    succeeded: Boolean,
                  ) {
                    Log.d(
                      "ClearCachePreference",
                      "Cache cleared for $receivedPackageName: $succeeded",
                    )
                    // A null name skips the size refresh, but the dialog may still be shown if
                    // succeeded is true.
                    if (receivedPackageName != null) {
                      // Asks the data source to recompute this package's sizes after the cache is
                      // gone.
                      appDataSource.requestSize(receivedPackageName)
                    }
                    // Show the success dialog if it isn't already visible
                    val visibleState = successAdapter._isVisibleState
                    // The dialog is shown only when succeeded is true.
                    if (succeeded && !visibleState.value) {
                      // Raising the flag is what makes the success adapter show its dialog; a
                      // failed removal leaves it unchanged.
                      visibleState.value = true
                    }
                  }
                },
              )
            },
          ).apply { adapters = listOf(successAdapter) }

        // 3. Logic for Enabling/Disabling (Reactive Listener)
        appDataSource
          .trackAppEntryFlow(packageName)
          .onEach { entry ->
            val isEnabled =
              if (entry == null) {
                // With no entry for the package there is nothing to measure, so the button stays
                // disabled.
                false
              } else {
                var cache = entry.cacheSize
                // External cache is counted only on emulated storage, for example cacheSize 4096
                // plus externalCacheSize 1024 gives 5120.
                if (environmentChecker.isExternalStorageEmulated()) {
                  cache += entry.externalCacheSize
                }
                // -2 and -1 mark a size that is invalid or not yet computed
                val size = entry.size.toInt()
                // Example: a size of -1 disables the button even with 5120 bytes of cache.
                val sizeKnown = size != -2 && size != -1
                // A known size with cache 0 also disables the button, so there must be at least
                // one byte to clear.
                sizeKnown && (cache > 0)
              }

            // Enable the button only when there is cache to clear
            adapter.emitUiState { it.copy(isEnabled = isEnabled) }
          }
          .launchIn(coroutineScope)
      }
    }
  }
}
