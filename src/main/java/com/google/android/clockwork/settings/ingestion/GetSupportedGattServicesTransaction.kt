package com.google.android.clockwork.settings.ingestion

import com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService

/**
 * The [GetSupportedGattServicesTransaction] class is an implementation of the [EsmConfig] interface.
 * It provides a method for obtaining the GATT services supported by the external sensor.
 */

class GetSupportedGattServicesTransaction
    : EsmConfig
{
    override suspend fun getConfig(
        service: IExternalSensorService
    ): List<SupportedGattService>? {
        throw NullPointerException()
    }

    companion object
}
