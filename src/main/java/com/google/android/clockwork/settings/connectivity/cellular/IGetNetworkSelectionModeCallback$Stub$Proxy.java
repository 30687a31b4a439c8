/*
 * Client side of the callback: onResult packs the interface token and the modes array into a
 * parcel and sends it as transaction 1 to the binder in mRemote. mRemote must be set before the
 * first call.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class IGetNetworkSelectionModeCallback$Stub$Proxy implements IGetNetworkSelectionModeCallback {
    public IBinder mRemote;

    public IGetNetworkSelectionModeCallback$Stub$Proxy() {
    }

    @Override
    public final IBinder asBinder() {
        return this.mRemote;
    }

    @Override
    public final void onResult(int[] modes) throws RemoteException {
        Parcel data = Parcel.obtain(this.mRemote);
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.clockwork.settings.connectivity.cellular.IGetNetworkSelectionModeCallback");
            data.writeIntArray(modes);
            // Flags 0 make the call block until the remote side replies; readException then
            // rethrows any exception the remote side reported.
            this.mRemote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
