package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about

import com.android.settingslib.applications.ApplicationsState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Special flow to handle the data size.
 *
 * ```
 * trackAppEntryFlow() -> StringResourceProvider
 * ```
 */
internal class DataSizePreferenceSpecialFlow(
    private val source: Flow<ApplicationsState.AppEntry?>,
    /** The [DataSizePreference] instance used to calculate the data size. */
    private val preference: DataSizePreference,
) : Flow<StringResourceProvider> {

    /** Collects the flow of [ApplicationsState.AppEntry]? and emits the data size. */
    override suspend fun collect(collector: FlowCollector<StringResourceProvider>) {
        // Each collection wraps the source in a new collector, so separate collectors share no
        // state. The source is collected again every time this flow is collected.
        source.collect(DataSizePreferenceSpecialFlowCollector(collector, preference))
    }
}
