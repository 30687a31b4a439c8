package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about

import android.text.format.Formatter
import android.util.Log
import com.android.settingslib.applications.ApplicationsState
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import java.util.Objects
import kotlinx.coroutines.flow.FlowCollector

/** Collects the flow of [ApplicationsState.AppEntry]? and emits the data size. */
internal class DataSizePreferenceSpecialFlowCollector(
    private val downstream: FlowCollector<StringResourceProvider>,
    private val preference: DataSizePreference,
) : FlowCollector<ApplicationsState.AppEntry?> {
    /**
     * Emits the data size to be displayed in the UI.
     *
     * This method is called by the upstream Flow when a new value is available. It calculates the
     * size of the application's data, considering both internal and emulated (if applicable)
     * external storage.
     *
     * @param value The [ApplicationsState.AppEntry] of the application, or null if not available.
     *
     * While the app entry or its size is not available, the "Computing size..." label is emitted.
     */
    override suspend fun emit(value: ApplicationsState.AppEntry?) {
        val appEntry = value
        // This is the default for every branch that does not compute a size. A null entry or an
        // unavailable size still emits "Computing size...".
        var size: StringResourceProvider =
            StringResourceProvider.FromResource(R.string.computing_size, emptyList())
        // A null entry only logs a warning when the chip already shows something other than the
        // computing label, meaning the entry disappeared after a size was shown. The computing
        // label is emitted either way.
        if (appEntry == null) {
            val currentChipState = preference.adapter.uiState.value
            if (currentChipState.secondaryLabel != size) {
                Log.w(
                    TAG,
                    "AppEntry became null for ${preference.packageName} after initial load.",
                )
            }
        } else {
            // Either sentinel means the sizes are not ready, so the default label stays.
            if (
                appEntry.size.toInt() == ApplicationsState.SIZE_INVALID ||
                    appEntry.size.toInt() == ApplicationsState.SIZE_UNKNOWN
            ) {
                // Size not available; keep the "Computing size..." label.
            } else {
                // With emulated external storage, external data counts too. For example, data 50
                // MB + external 10 MB − (cache 5 MB + external cache 2 MB) gives 53 MB. Otherwise
                // external data is ignored: 50 − 5 = 45 MB.
                val totalDataSize =
                    if (preference.environmentChecker.isExternalStorageEmulated()) {
                        appEntry.dataSize +
                            appEntry.externalDataSize -
                            (appEntry.cacheSize + appEntry.externalCacheSize)
                    } else {
                        appEntry.dataSize - appEntry.cacheSize
                    }
                val dataSizeStr =
                    Formatter.formatShortFileSize(preference.application, totalDataSize)
                size = StringResourceProvider.FromString(Objects.requireNonNull(dataSizeStr))
            }
        }
        // Exactly one label is emitted for every upstream value, including null.
        downstream.emit(size)
    }
}

private const val TAG = "DataSizePreference"
