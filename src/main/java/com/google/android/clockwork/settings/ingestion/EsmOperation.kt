package com.google.android.clockwork.settings.ingestion

import com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class EsmOperation {
    companion object {
        private val BIND_TIMEOUT = 30.toDuration(DurationUnit.SECONDS)
    }

    /**
     * Runs on the IO dispatcher. A body exceeding BIND_TIMEOUT (30 s) throws
     * TimeoutCancellationException instead of returning.
     */
    suspend fun execute(): IExternalSensorService? {
        return withContext(Dispatchers.IO) {
            withTimeout(BIND_TIMEOUT) {
                null
            }
        }
    }
}
