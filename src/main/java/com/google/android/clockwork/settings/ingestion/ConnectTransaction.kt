package com.google.android.clockwork.settings.ingestion

import com.google.android.gms.health.tracking.externalsensors.service.api.ConnectAndSaveSensorRequest
import com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService
import com.google.android.gms.health.tracking.externalsensors.service.api.`IExternalSensorService$Stub$Proxy`
import android.os.Parcel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first

/**
 * Connects a sensor and saves it (request 1: the sensor, then the connection callback); the
 * result is the first connected or disconnected state the service reports.
 */
class ConnectTransaction(private val identifier: ExternalSensorIdentifier.BluetoothAddress) : EsmConfig {
    suspend fun getConfig(service: IExternalSensorService): ExternalSensorConnectionState = coroutineScope {
        val callback = ConnectionStateChangeCallback()
        // Listens before the request goes out: the flow starts as Disconnected before the service
        // speaks (that first value is skipped), and the service may answer during the call.
        val state = async(start = CoroutineStart.UNDISPATCHED) {
            callback.connectionStateFlow.drop(1).filterConnectedOrDisconnected().first()
        }
        val remote = (service as `IExternalSensorService$Stub$Proxy`).mRemote
        val data = Parcel.obtain(remote)
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(
                "com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService"
            )
            data.writeTypedObject(ConnectAndSaveSensorRequest().apply { identifier = this@ConnectTransaction.identifier.toParcelable() }, 0)
            data.writeStrongInterface(callback)
            remote.transact(1, data, reply, 0)
            reply.readException()
        } finally {
            reply.recycle()
            data.recycle()
        }
        state.await()
    }
}
