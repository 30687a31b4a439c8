/*
 * Binder callback that receives one boolean result for a sensor deletion and resumes a waiting
 * coroutine with it.
 */
package com.google.android.clockwork.settings.ingestion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import kotlin.coroutines.Continuation;

public final class DeleteSensorCallback extends Binder implements IInterface {
    /** Resumed with the service's answer. */
    public Continuation continuation;

    static {
        new DeleteSensorCallback$Companion(0);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only user call codes carry the IDeleteSensorCallback token to check.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.google.android.gms.health.tracking.externalsensors.service.api.IDeleteSensorCallback");
        }
        // The first call code carries the result; other codes go to Binder's default handling.
        if (code == IBinder.FIRST_CALL_TRANSACTION) {
            boolean success = data.readBoolean();
            data.enforceNoDataAvail();
            Log.d("Aspen.Sensors", "Result received for deletion identifier=null, success=  " + success);
            // continuation must be assigned before the service replies; the boolean becomes the
            // coroutine's result.
            continuation.resumeWith(Boolean.valueOf(success));
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
