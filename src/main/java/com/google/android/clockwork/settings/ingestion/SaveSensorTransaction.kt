package com.google.android.clockwork.settings.ingestion

import com.google.android.gms.health.tracking.externalsensors.service.api.ExternalSensorConfigParcelable
import com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService

/**
 * An EsmConfig whose action saves one setting of a sensor (request 6: the sensor, the setting;
 * config type 1 is the wheel size, 2 the crank length) and returns whether the service stored it.
 */
internal class SaveSensorTransaction(
    private val identifier: ExternalSensorIdentifier.BluetoothAddress,
    private val saveConfig: ExternalSensorSaveConfig,
) : EsmConfig {
    fun getConfig(): suspend (IExternalSensorService) -> Boolean = { service ->
        val config = ExternalSensorConfigParcelable().apply {
            when (saveConfig) {
                is ExternalSensorSaveConfig.WheelSize -> {
                    configType = 1
                    wheelCircumferenceMm = saveConfig.wheelCircumferenceMm
                }
                is ExternalSensorSaveConfig.CrankLength -> {
                    configType = 2
                    crankLengthHalfMm = saveConfig.crankLengthHalfMm
                }
            }
        }
        service.call(6, identifier.toParcelable(), config) { SaveSensorConfigCallback().apply { continuation = it } }
    }
}
