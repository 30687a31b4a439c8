package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about

import android.app.Application
import com.android.settingslib.applications.ApplicationsState
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.packageNameOrThrow
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.InfoChipItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.InfoChipPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.DefaultEnvironmentChecker
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A preference item for displaying the app's data storage size.
 *
 * This preference utilizes [InfoChipPreference] to show the primary label "Data" and dynamically
 * updates the secondary label with the computed data size. The size calculation is based on the
 * application's internal data and, if available, emulated external storage. Cache size is
 * subtracted from the total data to represent the persistent app data.
 *
 * The data source is an [ApplicationsState.AppEntry] tracked through the app's package name
 * ([packageName]).
 *
 * @property packageName The [String] package name of the application whose data size is to be
 *   displayed.
 * @property environmentChecker An instance of [DefaultEnvironmentChecker] to determine if external
 *   storage is emulated, which affects how data size is calculated.
 * @property application The global [Application] instance, used for formatting the data size string
 *   (e.g., `Formatter.formatShortFileSize`).
 */
class DataSizePreference : InfoChipPreference() {

    /**
     * Factory companion object for creating [DataSizePreference] instances. Implements
     * [PreferenceFactory] to provide a standardized way of creation.
     */
    companion object : PreferenceFactory {
        /**
         * Creates and configures a [DataSizePreference] instance.
         *
         * This method sets up the preference with its application and package name from the
         * [context]. It initializes the [environmentChecker] for determining external storage
         * emulation.
         *
         * The [ApplicationsState.AppEntry] for the specified `packageName` is tracked through the
         * data source obtained via [dataSourceOrThrow]. The resulting flow of
         * [ApplicationsState.AppEntry]? is then transformed to produce [StringResourceProvider]
         * updates. This flow is collected in the [context]'s `coroutineScope` to update the
         * preference's UI state. The secondary label will show the formatted data size or a
         * "Computing size..." message. The entire UI state is managed by [InfoChipItemAdapter].
         *
         * @param context The [PreferenceContext] providing access to the application, screen
         *   arguments, coroutine scope and data source.
         * @return A configured and fully initialized [ItemPreference] (specifically a
         *   [DataSizePreference]).
         * @see ApplicationsState.AppEntry
         */
        override fun create(context: PreferenceContext): ItemPreference {
            // The data source is resolved before the preference is built, so a missing source
            // fails creation outright instead of leaving a half-initialised item.
            val appEntriesDataSource = AppInfoAboutViewModelKt.dataSourceOrThrow(context)

            return DataSizePreference().apply {
                application = context.application
                // `packageName` and `environmentChecker` are lateinit and must be assigned here,
                // before the flow below starts. The flow reads `packageName` immediately, and the
                // collector reads both.
                packageName = context.screenArguments.packageNameOrThrow()
                environmentChecker = DefaultEnvironmentChecker()
                key = PrefKeys.APP_INFO_DETAILS_ABOUT_DATA.key
                // The collector compares the chip's current secondary label with a freshly built
                // `computing_size` label. This initial label is therefore what counts as "not
                // loaded yet" when a null entry arrives.
                initialState =
                    InfoChipItemAdapter.InfoChipUiState(
                        label =
                            StringResourceProvider.FromResource(
                                R.string.app_info_label_data,
                                emptyList(),
                            ),
                        secondaryLabel =
                            StringResourceProvider.FromResource(
                                R.string.computing_size,
                                emptyList(),
                            ),
                    )

                // `distinctUntilChanged` drops repeated equal labels so the adapter is not updated
                // with the same text. Only `secondaryLabel` is replaced, so the primary "Data"
                // label is kept. Collection runs in `context.coroutineScope` and ends when that
                // scope is cancelled.
                appEntriesDataSource
                    .trackAppEntryFlow(packageName)
                    .let { DataSizePreferenceSpecialFlow(it, this) }
                    .distinctUntilChanged()
                    .onEach { adapter.emitUiState { state -> state.copy(secondaryLabel = it) } }
                    .launchIn(context.coroutineScope)
            }
        }
    }

    /** The global [Application] instance, used for formatting the data size. */
    lateinit var application: Application

    /** The package name of the application to display data size for. */
    lateinit var packageName: String

    /** An instance of [DefaultEnvironmentChecker] to check if external storage is emulated. */
    lateinit var environmentChecker: DefaultEnvironmentChecker

    /** The key used to identify this preference. */
    override lateinit var key: String

    /** The initial UI state for the info chip, showing a label and "Computing size...". */
    override lateinit var initialState: InfoChipItemAdapter.InfoChipUiState
}
