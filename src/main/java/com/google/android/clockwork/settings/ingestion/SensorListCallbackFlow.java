/*
 * Receives the list of sensors from the service over binder, converts each parcelable into an
 * ExternalSensor and resumes a waiting coroutine with the converted list. Code 1 is the only call
 * handled; other codes go to the Binder base class. The continuation field must be set before this
 * binder is passed to the service.
 */
package com.google.android.clockwork.settings.ingestion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.health.tracking.externalsensors.service.api.ExternalSensorParcelable;
import com.google.android.gms.health.tracking.externalsensors.service.api.ExternalSensorParcelableExtKt;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

public final class SensorListCallbackFlow extends Binder implements IInterface {
    /**
     * Resumed with the converted sensor list.
     */
    public Continuation continuation;

    static {
        new SensorListCallbackFlow$Companion(0);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // User transaction codes, 1 to 0xFFFFFF, must carry the callback's interface token.
        if (1 <= code && code < 16777216) {
            data.enforceInterface("com.google.android.gms.health.tracking.externalsensors.service.api.IGetSensorsCallback");
        }
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        // Reads a length-prefixed list, building each element with the parcelable's CREATOR.
        ArrayList sensorParcelables = data.createTypedArrayList(ExternalSensorParcelable.CREATOR);
        data.enforceNoDataAvail();
        Log.d("Aspen.Sensors", "onSensorsLoaded: sensors: " + sensorParcelables);
        Continuation continuation = this.continuation;
        // The initial capacity is the list's size, because the argument is a collection; the 10
        // applies only to other iterables.
        ArrayList sensors = new ArrayList(CollectionsKt.collectionSizeOrDefault(sensorParcelables, 10));
        // Order is kept: a parcel with two sensors gives a two-element list in the same order.
        for (Object externalSensorParcelable : sensorParcelables) {
            sensors.add(ExternalSensorParcelableExtKt.toExternalSensor((ExternalSensorParcelable) externalSensorParcelable));
        }
        // toList gives the coroutine a read-only copy.
        continuation.resumeWith(CollectionsKt.toList(sensors));
        return true;
    }
}
