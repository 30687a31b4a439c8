/*
 * Forwards onResult to a callback living behind a binder. Each call fills a pooled parcel with the
 * interface token and the operator, where a null operator is allowed and marked as such. It sends
 * transaction 1 with flags 0, waits for the reply, and rethrows any exception the far side wrote
 * into it.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.internal.telephony.OperatorInfo;

final class ISelectNetworkManuallyCallback$Stub$Proxy implements ISelectNetworkManuallyCallback {

    /**
     * The constructor leaves this null, so the caller must assign it before onResult; asBinder
     * hands it out.
     */
    public IBinder mRemote;

    @Override
    public final IBinder asBinder() {
        return this.mRemote;
    }

    @Override
    public final void onResult(OperatorInfo operatorInfo) throws RemoteException {
        Parcel data = Parcel.obtain(this.mRemote);
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.clockwork.settings.connectivity.cellular.ISelectNetworkManuallyCallback");
            data.writeTypedObject(operatorInfo, 0);
            this.mRemote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            // The parcels go back to the pool even when transact throws.
            reply.recycle();
            data.recycle();
        }
    }

    public ISelectNetworkManuallyCallback$Stub$Proxy() {
    }
}
