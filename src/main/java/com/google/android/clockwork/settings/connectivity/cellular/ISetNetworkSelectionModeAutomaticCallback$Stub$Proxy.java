/*
 * Forwards onResult to a remote callback over binder. The interface token and the boolean go into
 * a pooled parcel, and transaction 1 is sent synchronously. An exception written by the receiver
 * is rethrown here.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class ISetNetworkSelectionModeAutomaticCallback$Stub$Proxy implements ISetNetworkSelectionModeAutomaticCallback {

    /**
     * The caller must set this after construction, since the constructor does not assign it;
     * asBinder returns it.
     */
    public IBinder mRemote;

    @Override
    public final IBinder asBinder() {
        return this.mRemote;
    }

    @Override
    public final void onResult(boolean result) throws RemoteException {
        Parcel data = Parcel.obtain(this.mRemote);
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.clockwork.settings.connectivity.cellular.ISetNetworkSelectionModeAutomaticCallback");
            data.writeBoolean(result);
            this.mRemote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels are recycled even if transact throws.
            reply.recycle();
            data.recycle();
        }
    }

    public ISetNetworkSelectionModeAutomaticCallback$Stub$Proxy() {
    }
}
