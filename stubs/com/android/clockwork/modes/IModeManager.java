// Stand-in for the watch platform's binder interface com.android.clockwork.modes.IModeManager (not
// in android-all): the mode manager service's string lookup, over binder.
package com.android.clockwork.modes;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IModeManager extends IInterface {
    String DESCRIPTOR = "com.android.clockwork.modes.IModeManager";

    /** The mode manager's value for {@code key}; {@code shared} asks for the shared store. */
    String getString(String key, boolean shared) throws RemoteException;

    /** The service side, and the client proxy for a remote service. */
    abstract class Stub extends Binder implements IModeManager {
        static final int TRANSACTION_getString = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object, a proxy to the remote one, or null for a null binder. */
        public static IModeManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IModeManager) {
                return (IModeManager) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            if (code == TRANSACTION_getString) {
                data.enforceInterface(DESCRIPTOR);
                String result = getString(data.readString(), data.readInt() != 0);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements IModeManager {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getString(String key, boolean shared) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeInt(shared ? 1 : 0);
                    mRemote.transact(TRANSACTION_getString, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
