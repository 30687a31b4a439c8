package com.google.android.clockwork.settings.ingestion

import com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService

/** Forgets a saved sensor (request 4); the result tells whether the service removed it. */
class DeleteTransaction(private val identifier: ExternalSensorIdentifier.BluetoothAddress) : EsmConfig {
    suspend fun getConfig(service: IExternalSensorService): Boolean =
        service.call(4, identifier.toParcelable()) { DeleteSensorCallback().apply { continuation = it } }
}
