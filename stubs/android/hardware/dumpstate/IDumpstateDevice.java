// Stand-in for the dumpstate HAL's binder interface android.hardware.dumpstate.IDumpstateDevice
// (vendor AIDL, not in android-all): switches the device's verbose vendor logging, over binder.
package android.hardware.dumpstate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The dumpstate HAL's interface also declares dumpstateBoard, which this stub lacks; only the
 * verbose-logging getter and setter can be called or served here.
 */
public interface IDumpstateDevice extends IInterface {
    String DESCRIPTOR = "android.hardware.dumpstate.IDumpstateDevice";

    boolean getVerboseLoggingEnabled() throws RemoteException;

    void setVerboseLoggingEnabled(boolean enable) throws RemoteException;

    /** The service side, and the client proxy for a remote service. */
    abstract class Stub extends Binder implements IDumpstateDevice {
        static final int TRANSACTION_getVerboseLoggingEnabled = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setVerboseLoggingEnabled = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object, a proxy to the remote one, or null for a null binder. */
        public static IDumpstateDevice asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDumpstateDevice) {
                return (IDumpstateDevice) local;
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
            switch (code) {
                case TRANSACTION_getVerboseLoggingEnabled:
                    data.enforceInterface(DESCRIPTOR);
                    boolean enabled = getVerboseLoggingEnabled();
                    reply.writeNoException();
                    reply.writeBoolean(enabled);
                    return true;
                case TRANSACTION_setVerboseLoggingEnabled:
                    data.enforceInterface(DESCRIPTOR);
                    setVerboseLoggingEnabled(data.readBoolean());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements IDumpstateDevice {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean getVerboseLoggingEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getVerboseLoggingEnabled, data, reply, 0);
                    reply.readException();
                    return reply.readBoolean();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setVerboseLoggingEnabled(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeBoolean(enable);
                    mRemote.transact(TRANSACTION_setVerboseLoggingEnabled, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
