/*
 * Receives, as a Binder, the reply to a supported-GATT-services request and passes it to a waiting
 * coroutine. A transaction with code 1 carries a parcelable list, which is converted to
 * SupportedGattServiceImpl objects with their data types matched by value and then resumes the
 * continuation; other codes fall back to Binder handling.
 */
package com.google.android.clockwork.settings.ingestion

import android.os.Binder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

import com.google.android.gms.health.tracking.externalsensors.service.api.SupportedGattServiceParcelable

class GetSupportedGattServicesCallbackFlow(
    private val continuation: Continuation<List<SupportedGattService>>,
) : Binder(), IInterface {
    override fun asBinder(): IBinder = this

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean
        {

            // Codes 1 through 0xffffff must carry the interface token; system codes above that
            // range skip the check.
            if (code in (1..0xffffff)) {
                data.enforceInterface("com.google.android.gms.health.tracking.externalsensors.service.api.IGetSupportedGattServicesCallback");
            }

            when (code) {
                1 -> {
                    val value1 = run {
                        data.createTypedArrayList(SupportedGattServiceParcelable.CREATOR)
                    }!!

                    // Throws if unread bytes remain after the list.
                    data.enforceNoDataAvail()

                    // Values matching no ExternalSensorDataType are dropped, so a service listing
                    // two values where only one matches keeps one type.
                    val services = value1.map {
                        SupportedGattServiceImpl(
                            it.serviceUuid,
                            it.supportedDataTypesValueList.mapNotNull { value ->
                                ExternalSensorDataType.values().firstOrNull { type ->
                                    type.value == value
                                }
                            }
                        )
                    }

                    continuation.resume(services)
                    return true
                }
                else -> {
                    return super.onTransact(code, data, reply, flags)
                }
            }
        }
}
