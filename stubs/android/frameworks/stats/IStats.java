// Stand-in for the stats HAL's binder interface android.frameworks.stats.IStats (vendor AIDL, not
// in android-all): reports vendor atoms to the stats service, one way, over binder.
package android.frameworks.stats;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IStats extends IInterface {
    String DESCRIPTOR = "android.frameworks.stats.IStats";

    void reportVendorAtom(VendorAtom atom) throws RemoteException;

    /** The service side, and the client proxy for a remote service. */
    abstract class Stub extends Binder implements IStats {
        static final int TRANSACTION_reportVendorAtom = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object, a proxy to the remote one, or null for a null binder. */
        public static IStats asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IStats) {
                return (IStats) local;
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
            if (code == TRANSACTION_reportVendorAtom) {
                data.enforceInterface(DESCRIPTOR);
                reportVendorAtom(VendorAtom.readFromParcel(data));
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements IStats {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void reportVendorAtom(VendorAtom atom) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    atom.writeToParcel(data);
                    mRemote.transact(TRANSACTION_reportVendorAtom, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
