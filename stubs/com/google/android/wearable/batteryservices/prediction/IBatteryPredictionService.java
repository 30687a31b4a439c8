// Stand-in for the battery-services app's binder interface IBatteryPredictionService (another
// app's service, not served by any registry): the predicted time until the battery is empty.
package com.google.android.wearable.batteryservices.prediction;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBatteryPredictionService extends IInterface {
    String DESCRIPTOR = "com.google.android.wearable.batteryservices.prediction.IBatteryPredictionService";

    /** Milliseconds until the battery is predicted to be empty (transaction 2). */
    long getMillisUntilEmpty() throws RemoteException;

    /** The service side, and the client proxy for a remote service. */
    abstract class Stub extends Binder implements IBatteryPredictionService {
        static final int TRANSACTION_getMillisUntilEmpty = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            if (code == TRANSACTION_getMillisUntilEmpty) {
                data.enforceInterface(DESCRIPTOR);
                long millis = getMillisUntilEmpty();
                reply.writeNoException();
                reply.writeLong(millis);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /** Calls a remote service through {@link #mRemote}. */
        public static class Proxy implements IBatteryPredictionService {
            public IBinder mRemote;

            public Proxy() {}

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public long getMillisUntilEmpty() throws RemoteException {
                Parcel data = Parcel.obtain(mRemote);
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getMillisUntilEmpty, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
