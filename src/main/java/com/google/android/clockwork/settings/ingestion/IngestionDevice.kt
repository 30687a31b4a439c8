package com.google.android.clockwork.settings.ingestion

/*
 * @property gattClientFlows The EsmSettingsClientConnection of this device.
 */
data class IngestionDevice(
    var gattClientFlows: EsmSettingsClientConnection,
)
