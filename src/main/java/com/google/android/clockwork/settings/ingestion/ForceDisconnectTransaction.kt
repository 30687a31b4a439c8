package com.google.android.clockwork.settings.ingestion

import com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService

/**
 * The [ForceDisconnectTransaction] class is responsible for force disconnecting an External Sensor
 * (request 8). It implements the [EsmConfig] interface.
 */
class ForceDisconnectTransaction(
    private val identifier: ExternalSensorIdentifier.BluetoothAddress,
) : EsmConfig {
    suspend fun getConfig(
        service: IExternalSensorService
    ): Boolean {
        return service.call(8, identifier.toParcelable()) { ForceDisconnectSensorCallback().apply { continuation = it } } }
}
