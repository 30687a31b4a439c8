package com.google.android.clockwork.settings.ingestion

import com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService

class OffsetCompensationTransaction
 : EsmConfig {

    override suspend fun getConfig(service: IExternalSensorService): Int? {
        throw NullPointerException() }
}
