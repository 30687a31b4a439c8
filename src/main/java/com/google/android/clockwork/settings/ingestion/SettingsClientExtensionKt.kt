package com.google.android.clockwork.settings.ingestion

import android.util.Log

import com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService
import com.google.android.gms.internal.zzjdj

import java.util.concurrent.CancellationException

internal suspend fun zzjdj.execute(block: suspend (IExternalSensorService) -> Any?): EsmTransactionResult {
    val tag = "Aspen.ClientExecute"
    return try {
        val result: Any? = TODO()
        EsmTransactionResult.Success(result)
    } catch (e: Exception) {
        // Cancellation is rethrown so it propagates instead of becoming a Failure.
        if (e is CancellationException) throw (e)
        Log.e(tag, "Error during ESM operation $e")
        // A null message becomes "Unknown error".
        EsmTransactionResult.Failure(e.message ?: "Unknown error")
    }
}
