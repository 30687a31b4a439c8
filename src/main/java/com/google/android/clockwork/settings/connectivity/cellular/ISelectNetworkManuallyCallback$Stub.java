/*
 * Receives binder calls for the network-choice callback and passes them to a subclass's onResult.
 * The constructor registers this object under the interface name, so a caller in the same process
 * can look it up and call it directly. For transaction 1, onTransact checks the token, decodes the
 * operator, refuses trailing bytes, and writes an empty success reply.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.internal.telephony.OperatorInfo;

public abstract class ISelectNetworkManuallyCallback$Stub extends Binder implements ISelectNetworkManuallyCallback {
    public ISelectNetworkManuallyCallback$Stub() {
        attachInterface(this, "com.google.android.clockwork.settings.connectivity.cellular.ISelectNetworkManuallyCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // User-range transaction codes must carry this interface's token.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.google.android.clockwork.settings.connectivity.cellular.ISelectNetworkManuallyCallback");
        }
        // Code 1 equals FIRST_CALL_TRANSACTION and is the only method. Other codes, such as the
        // interface query or dump, fall to Binder's own handling, which returns false for codes it
        // does not know.
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        // A null marker in the parcel yields a null operator here.
        OperatorInfo operatorInfo = (OperatorInfo) data.readTypedObject(OperatorInfo.CREATOR);
        data.enforceNoDataAvail();
        onResult(operatorInfo);
        reply.writeNoException();
        return true;
    }
}
