package com.google.android.clockwork.settings.ingestion

import com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService

/** Calibrates a power sensor (request 5); the result is the measured offset. */
class OffsetCompensationTransaction(
    private val identifier: ExternalSensorIdentifier.BluetoothAddress,
) : EsmConfig {
    suspend fun getConfig(service: IExternalSensorService): Int {
        return service.call(5, identifier.toParcelable()) { PowerOffsetCompensationCallback().apply { continuation = it } } }
}
