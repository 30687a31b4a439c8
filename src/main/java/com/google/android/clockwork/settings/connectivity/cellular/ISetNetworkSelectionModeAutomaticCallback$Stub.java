/*
 * Sends incoming binder calls for the automatic-mode callback to a subclass's onResult. The
 * constructor attaches this object under the interface name, so callers in the same process skip
 * parcels. For transaction 1, onTransact checks the token, reads one boolean, and rejects any
 * leftover bytes. It then writes a success reply.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ISetNetworkSelectionModeAutomaticCallback$Stub extends Binder implements ISetNetworkSelectionModeAutomaticCallback {
    public ISetNetworkSelectionModeAutomaticCallback$Stub() {
        attachInterface(this, "com.google.android.clockwork.settings.connectivity.cellular.ISetNetworkSelectionModeAutomaticCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // User-range transaction codes must carry this interface's token.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.google.android.clockwork.settings.connectivity.cellular.ISetNetworkSelectionModeAutomaticCallback");
        }
        // Any code other than 1 goes to Binder's built-in handling, which returns false for codes
        // it does not recognise.
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        boolean result = data.readBoolean();
        data.enforceNoDataAvail();
        onResult(result);
        reply.writeNoException();
        return true;
    }
}
