/*
 * Receives the boolean result of saving a sensor configuration over binder and resumes a waiting
 * coroutine with it. Code 1 is the only call handled here; any other code goes to the Binder base
 * class. The continuation must be assigned before this binder reaches the service, because
 * onTransact uses it without a check.
 */
package com.google.android.clockwork.settings.ingestion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import kotlin.coroutines.Continuation;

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
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // User transaction codes, 1 to 0xFFFFFF, must carry the callback's interface token.
        if (1 <= code && code < 16777216) {
            data.enforceInterface("com.google.android.gms.health.tracking.externalsensors.service.api.ISaveSensorConfigCallback");
        }
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        boolean result = data.readBoolean();
        // Throws if the parcel holds more than the single boolean.
        data.enforceNoDataAvail();
        Log.d("Aspen.SaveSensor", "Save sensor config result for null is " + result);
        continuation.resumeWith(Boolean.valueOf(result));
        return true;
    }
}
