/*
 * Lists apps in Storage settings, each with a formatted size summary, ordered by the shared sort
 * order. The factory makes an AppEntriesDataSource that shows every entry, fills the lateinit
 * fields inside apply, then subscribes to the shared sort-order flow. Each emitted order installs
 * a fresh comparator on the data source. When a row is bound, onBindAppPreference reads the
 * current order again, so the size shown matches the size used for sorting. Whether external
 * storage is emulated is read once at creation and decides whether external data is counted.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.storage

import android.app.Application
import android.os.Environment
import android.text.format.Formatter
import com.android.settingslib.applications.ApplicationsState.ALPHA_COMPARATOR
import com.android.settingslib.applications.ApplicationsState.AppEntry
import com.android.settingslib.applications.ApplicationsState.FILTER_EVERYTHING
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.Navigate
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.AppDataSource
import com.google.android.clockwork.settings.v2.viewmodel.flows.AppEntriesDataSource
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.common.AppListPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Preference for a list of apps in Storage settings. */
class StorageAppsListPreference(
    coroutineScope: CoroutineScope,
    application: Application,
    dataSource: AppDataSource,
    navigate: (AppEntry) -> Navigate
) : AppListPreference(coroutineScope, application, dataSource, navigate) {

    /**
     * Shadows the constructor parameter of the same name; it is assigned by the factory, so
     * reading it before create finishes throws.
     */
    private lateinit var application: Application

    private lateinit var appDataSource: AppDataSource

    /**
     * Set once in create from Environment; stays false only when the factory is bypassed.
     */
    private var isExternalStorageEmulated = false
    private lateinit var sortOrderState: SharedSortOrderFlow

    /**
     * Picks the same size the comparator sorts by. Example: DATA_SIZE on an emulated device with
     * dataSize 2 MB and externalDataSize 3 MB shows 5 MB; without emulation it shows 2 MB.
     */
    override fun onBindAppPreference(preference: ButtonPreference, entry: AppEntry) {
        val totalSizeBytes =
            with(entry) {
                when (sortOrderState.value) {
                    StorageSortOrder.DATA_SIZE -> {
                        val dataSizeBytes = dataSize
                        if (isExternalStorageEmulated) {
                            dataSizeBytes + externalDataSize
                        } else {
                            dataSizeBytes
                        }
                    }
                    // Emulated storage uses the full size, otherwise only internalSize.
                    StorageSortOrder.APP_SIZE -> {
                        if (isExternalStorageEmulated) {
                            size
                        } else {
                            internalSize
                        }
                    }
                }
            }

        // copy replaces just the summary; formatFileSize turns the byte count into a localized
        // readable string.
        preference.adapter.emitUiState {
            it.copy(
                summary =
                    StringResourceProvider.FromString(Formatter.formatFileSize(application, totalSizeBytes))
            )
        }
    }

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference {
            val coroutineScope = context.coroutineScope
            val application = context.application

            val navigator = context.navigator
            // Read once, so later changes are not seen by this preference.
            val isExternalStorageEmulated = Environment.isExternalStorageEmulated()
            val sortOrderState = AppStorageViewModelKt.sortOrderStateOrThrow(context)

            val appsDataSource = AppEntriesDataSource(application, coroutineScope)
            // Each row navigates to the app details route, filling its packageName argument from
            // the entry.
            return StorageAppsListPreference(coroutineScope, application, appsDataSource) { entry ->
                Navigate(navigator, "APP_INFO_DETAILS/{packageName}", mapOf("packageName" to entry.info.packageName))
            }.apply {
                // Fields are assigned inside apply, before create returns the preference to the
                // screen.
                this.application = application
                this.appDataSource = appsDataSource
                this.isExternalStorageEmulated = isExternalStorageEmulated
                this.sortOrderState = sortOrderState
                appsDataSource.setFilter(FILTER_EVERYTHING)

                // The subscription lives as long as coroutineScope; every order emitted by the
                // shared flow, including switch toggles, re-sorts the list.
                sortOrderState
                    .onEach { sortOrder ->
                        appsDataSource.setComparator(
                            getCurrentComparator(sortOrder, isExternalStorageEmulated)
                        )
                    }
                    .launchIn(coroutineScope)
            }
        }
    }
}

/** Sorts by descending size for the given order, then alphabetically. */
private fun getCurrentComparator(sortOrder: StorageSortOrder, emulated: Boolean): Comparator<AppEntry> =
    when (sortOrder) {
        // Keys mirror onBindAppPreference, and ties fall back to ALPHA_COMPARATOR. Example: apps
        // of 5 MB, 5 MB and 1 MB put the two 5 MB apps first in label order, then the 1 MB app.
        StorageSortOrder.DATA_SIZE ->
            compareByDescending<AppEntry> { if (emulated) it.dataSize + it.externalDataSize else it.dataSize }
                .then(ALPHA_COMPARATOR)
        StorageSortOrder.APP_SIZE ->
            compareByDescending<AppEntry> { if (emulated) it.size else it.internalSize }
                .then(ALPHA_COMPARATOR)
    }
