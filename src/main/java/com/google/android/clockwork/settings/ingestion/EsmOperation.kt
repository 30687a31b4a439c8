package com.google.android.clockwork.settings.ingestion

import android.content.Context
import com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class EsmOperation(private val context: Context) {
    companion object {
        private val BIND_TIMEOUT = 30.toDuration(DurationUnit.SECONDS)
    }

    /**
     * Runs on the IO dispatcher and waits for the bound sensor service. A bind exceeding
     * BIND_TIMEOUT (30 s) throws TimeoutCancellationException instead of returning.
     */
    suspend fun execute(): IExternalSensorService? {
        return withContext(Dispatchers.IO) {
            withTimeout(BIND_TIMEOUT) {
                ESMServiceConnection.connect(context).filterNotNull().first()
            }
        }
    }
}
