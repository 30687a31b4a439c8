package com.google.android.clockwork.settings.ingestion

import com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService

/**
 * The [GetSupportedGattServicesTransaction] class is an implementation of the [EsmConfig] interface.
 * It provides a method for obtaining the GATT services supported by the external sensor.
 */

class GetSupportedGattServicesTransaction
    : EsmConfig
{
    /** Request 7: the GATT services the sensor service can read health data from. */
    suspend fun getConfig(
        service: IExternalSensorService
    ): List<SupportedGattService>? {
        return service.call(7) { GetSupportedGattServicesCallbackFlow(it) }
    }

    companion object
}
