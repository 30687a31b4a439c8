/*
 * Receives the outcome of a power sensor offset compensation over binder and resumes a waiting
 * coroutine with it. Code 1 carries an int offset and resumes with it; code 2 carries no payload
 * and resumes with a failure; other codes go to the Binder base class. The continuation must be
 * set before the binder is given to the service.
 */
package com.google.android.clockwork.settings.ingestion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;


public final class PowerOffsetCompensationCallback extends Binder implements IInterface {
    /** Resumed with the offset, or with the failure. */
    public Continuation continuation;

    static {
        new PowerOffsetCompensationCallback$Companion(0);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only user transaction codes, 1 to 0xFFFFFF, are checked against the callback's interface
        // token.
        if (1 <= code && code < 16777216) {
            data.enforceInterface("com.google.android.gms.health.tracking.externalsensors.service.api.IPowerSensorOffsetCompensationCallback");
        }
        if (code == 1) {
            int offset = data.readInt();
            // Any bytes left after the offset make this throw.
            data.enforceNoDataAvail();
            Log.d("Aspen.Compensation", "Offset Compensation completed for null with offset " + offset);
            // Example: a parcel with offset 12 resumes the coroutine with Integer 12.
            continuation.resumeWith(Integer.valueOf(offset));
            return true;
        } else if (code != 2) {
            return super.onTransact(code, data, reply, flags);
        } else {
            Log.d("Aspen.Compensation", "Offset Compensation failed for null");
            // createFailure wraps the exception so the awaiting coroutine gets it thrown at its
            // suspension point.
            continuation.resumeWith(ResultKt.createFailure(new Exception("Offset Compensation failed")));
            return true;
        }
    }
}
