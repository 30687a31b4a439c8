package com.google.android.clockwork.settings.ingestion

import com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService

/**
 * The [ForceDisconnectTransaction] class is responsible for force disconnecting an External Sensor.
 * It implements the [EsmConfig] interface.
 */

class ForceDisconnectTransaction(
) : EsmConfig {
    override suspend fun getConfig(
        service: IExternalSensorService
    ): String? {
        throw NullPointerException() }
}
