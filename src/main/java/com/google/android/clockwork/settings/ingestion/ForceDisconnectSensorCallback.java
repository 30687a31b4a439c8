package com.google.android.clockwork.settings.ingestion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import kotlin.coroutines.Continuation;

/**
 * Binder stub that receives the force-disconnect result. Transaction code 1 is its only method.
 */
public final class ForceDisconnectSensorCallback extends Binder implements IInterface {
    /** Resumed with the service's answer. */
    public Continuation continuation;

    static {
        new ForceDisconnectSensorCallback$Companion(0);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Only user codes from 1 to LAST_CALL_TRANSACTION carry the interface token. System codes
        // skip the check.
        if (1 <= i && i < 16777216) {
            parcel.enforceInterface("com.google.android.gms.health.tracking.externalsensors.service.api.IForceDisconnectSensorCallback");
        }
        if (i != 1) {
            return super.onTransact(i, parcel, parcel2, i2);
        }
        boolean readBoolean = parcel.readBoolean();
        // Rejects any trailing data after the boolean.
        parcel.enforceNoDataAvail();
        Log.d("Aspen.Sensors", "Force disconnect result for device= null = " + readBoolean);
        continuation.resumeWith(Boolean.valueOf(readBoolean));
        return true;
    }
}
