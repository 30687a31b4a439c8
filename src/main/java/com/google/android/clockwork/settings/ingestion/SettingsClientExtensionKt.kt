/*
 * Runs sensor service operations as coroutines. execute obtains the bound service, runs a request
 * lambda and wraps the outcome in a success or failure result. call performs the binder
 * transaction those lambdas use and suspends until the service's callback resumes it. toParcelable
 * turns a Bluetooth identifier into the form that requests carry.
 */
package com.google.android.clockwork.settings.ingestion

import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.google.android.gms.health.tracking.externalsensors.service.api.ExternalSensorIdentifierParcelable
import com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService
import com.google.android.gms.health.tracking.externalsensors.service.api.`IExternalSensorService$Stub$Proxy`
import com.google.android.gms.internal.zzjdj

import java.util.concurrent.CancellationException

import kotlin.coroutines.Continuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun <T> zzjdj.execute(block: suspend (IExternalSensorService) -> T): EsmTransactionResult<T> {
    val tag = "Aspen.ClientExecute"
    return try {
        val service = EsmOperation(context).execute() ?: throw IllegalStateException("Sensor service not bound")
        val result: T = block(service)
        EsmTransactionResult.Success(result)
    } catch (e: Exception) {
        // Cancellation is rethrown rather than turned into a Failure, so a cancelled caller stops.
        // A missing service becomes Failure("Sensor service not bound").
        if (e is CancellationException) throw (e)
        Log.e(tag, "Error during ESM operation $e")
        EsmTransactionResult.Failure(e.message ?: "Unknown error")
    }
}

/**
 * Sends request [code] to the sensor service: the interface token, each typed request parcelable,
 * then the callback binder; the call ends when the service answers through that callback.
 */
internal suspend fun <T> IExternalSensorService.call(
    code: Int,
    vararg request: Parcelable,
    callback: (Continuation<T>) -> IInterface,
): T = suspendCancellableCoroutine { continuation ->
    val remote = (this as `IExternalSensorService$Stub$Proxy`).mRemote
    val data = Parcel.obtain(remote)
    val reply = Parcel.obtain()
    try {
        data.writeInterfaceToken(
            "com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService"
        )
        request.forEach { data.writeTypedObject(it, 0) }
        data.writeStrongInterface(callback(continuation))
        // The block returns without resuming the continuation, so the coroutine resumes only when
        // the service answers through the callback. The parcels are recycled once the synchronous
        // transact has returned.
        remote.transact(code, data, reply, 0)
        reply.readException()
    } finally {
        reply.recycle()
        data.recycle()
    }
}

/** The service's form of a Bluetooth sensor identifier (type 1). */
internal fun ExternalSensorIdentifier.BluetoothAddress.toParcelable() =
    ExternalSensorIdentifierParcelable().apply {
        type = 1
        macAddress = this@toParcelable.macAddress
    }
