package com.google.android.clockwork.settings.ingestion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import kotlin.coroutines.Continuation;

/**
 * Binder stub that receives the boolean result of saving a sensor config. Code 1 is its only
 * method.
 */
public final class SaveSensorConfigCallback extends Binder implements IInterface {
    /** Resumed with the service's answer. */
    public Continuation continuation;

    static {
        new SaveSensorConfigCallback$Companion(0);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Only user transaction codes carry the interface token. Others pass to Binder unchecked.
        if (1 <= i && i < 16777216) {
            parcel.enforceInterface("com.google.android.gms.health.tracking.externalsensors.service.api.ISaveSensorConfigCallback");
        }
        if (i != 1) {
            return super.onTransact(i, parcel, parcel2, i2);
        }
        boolean readBoolean = parcel.readBoolean();
        parcel.enforceNoDataAvail();
        Log.d("Aspen.SaveSensor", "Save sensor config result for null is " + readBoolean);
        continuation.resumeWith(Boolean.valueOf(readBoolean));
        return true;
    }
}
