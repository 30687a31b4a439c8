/*
 * Receives a one-way binder callback carrying the result of a forced sensor disconnect and hands
 * that boolean to a waiting coroutine. The caller must set the continuation before passing this
 * binder to the service, since onTransact resumes it directly. Transaction code 1 is the only call
 * handled; all other codes go to the Binder base class.
 */
package com.google.android.clockwork.settings.ingestion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import kotlin.coroutines.Continuation;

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
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 through 0xFFFFFF are the user transaction range, so they must carry the
        // callback's interface token; system codes outside it skip the check.
        if (1 <= code && code < 16777216) {
            data.enforceInterface("com.google.android.gms.health.tracking.externalsensors.service.api.IForceDisconnectSensorCallback");
        }
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        boolean result = data.readBoolean();
        // Throws if bytes remain after the boolean, rejecting a parcel whose layout differs.
        data.enforceNoDataAvail();
        Log.d("Aspen.Sensors", "Force disconnect result for device= null = " + result);
        // Example: a parcel holding true resumes the coroutine with Boolean.TRUE.
        continuation.resumeWith(Boolean.valueOf(result));
        return true;
    }
}
