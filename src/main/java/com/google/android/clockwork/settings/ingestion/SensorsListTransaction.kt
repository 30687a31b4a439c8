/*
 * Fetches the saved sensor list from the sensor service. The returned lambda takes a bound service
 * and writes a GetSavedSensorsRequest and a callback binder into a binder transaction with code 3.
 * It then stays suspended until that callback resumes the continuation with the list. The callback
 * factory is a constructor parameter, so a different callback can be supplied.
 */
package com.google.android.clockwork.settings.ingestion

import android.os.Parcel

import com.google.android.gms.health.tracking.externalsensors.service.api.GetSavedSensorsRequest
import com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService
import com.google.android.gms.health.tracking.externalsensors.service.api.`IExternalSensorService$Stub$Proxy`

import kotlin.coroutines.Continuation

import kotlinx.coroutines.suspendCancellableCoroutine

internal class SensorsListTransaction @JvmOverloads constructor(
  val getSensorList: (Continuation<List<ExternalSensor>>) -> SensorListCallbackFlow = {
    SensorListCallbackFlow().apply { continuation = it }
  },
) : EsmConfig {

  fun getConfig(): suspend (IExternalSensorService) -> List<ExternalSensor> = { service ->
    suspendCancellableCoroutine { continuation ->
      val request = GetSavedSensorsRequest()
      val callback = getSensorList(continuation)
      // Sends the request together with the callback over binder transaction 3.
      val proxy = service as `IExternalSensorService$Stub$Proxy`
      val data = Parcel.obtain(proxy.mRemote)
      val reply = Parcel.obtain()
      try {
        data.writeInterfaceToken(
          "com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService"
        )
        data.writeTypedObject(request, 0)
        data.writeStrongInterface(callback)
        // Flag 0 makes this a two-way call that waits for the reply. readException then rethrows
        // any exception the service wrote, which ends the coroutine instead of leaving it waiting
        // for the callback.
        proxy.mRemote.transact(3, data, reply, 0)
        reply.readException()
      } finally {
        reply.recycle()
        data.recycle()
      }
    }
  }

  companion object
}
