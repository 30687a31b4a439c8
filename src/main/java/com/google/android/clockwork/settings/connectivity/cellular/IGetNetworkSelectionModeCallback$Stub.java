/*
 * Receiving side of the callback: subclasses implement onResult, and onTransact unpacks incoming
 * transactions and calls it.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IGetNetworkSelectionModeCallback$Stub extends Binder implements IGetNetworkSelectionModeCallback {
    public IGetNetworkSelectionModeCallback$Stub() {
        this.attachInterface(this, "com.google.android.clockwork.settings.connectivity.cellular.IGetNetworkSelectionModeCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Every call-range transaction must carry the matching interface token; otherwise
        // enforceInterface throws before any data is read.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.google.android.clockwork.settings.connectivity.cellular.IGetNetworkSelectionModeCallback");
        }
        if (code == 1) {
            int[] modes = data.createIntArray();
            // Rejects a transaction that carries extra data after the array.
            data.enforceNoDataAvail();
            this.onResult(modes);
            reply.writeNoException();
            return true;
        }
        // Other codes, such as system transactions, are left to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
