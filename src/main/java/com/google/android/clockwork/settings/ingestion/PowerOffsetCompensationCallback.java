package com.google.android.clockwork.settings.ingestion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;


/**
 * Binder stub for offset compensation. Code 1 reports completion with an int offset. Code 2
 * reports failure with no payload.
 */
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
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // The interface token is checked only for user codes from 1 to 16777215.
        if (1 <= i && i < 16777216) {
            parcel.enforceInterface("com.google.android.gms.health.tracking.externalsensors.service.api.IPowerSensorOffsetCompensationCallback");
        }
        if (i == 1) {
            int readInt = parcel.readInt();
            // Rejects data trailing after the offset.
            parcel.enforceNoDataAvail();
            Log.d("Aspen.Compensation", "Offset Compensation completed for null with offset " + readInt);
            continuation.resumeWith(Integer.valueOf(readInt));
            return true;
        } else if (i != 2) {
            return super.onTransact(i, parcel, parcel2, i2);
        } else {
            Log.d("Aspen.Compensation", "Offset Compensation failed for null");
            continuation.resumeWith(ResultKt.createFailure(new Exception("Offset Compensation failed")));
            return true;
        }
    }
}
