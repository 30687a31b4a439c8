package com.google.android.clockwork.settings.ingestion

import com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService

/**
 * An EsmConfig whose action runs against the service and returns nothing.
 */
internal class SaveSensorTransaction : EsmConfig {
    override fun getConfig(): suspend (IExternalSensorService) -> Unit = {
        TODO()
    }
}
