/*
 * Receives incoming binder calls for the companion relay callback and hands them to onResult,
 * which subclasses supply. The constructor registers this object under the interface descriptor.
 * onTransact checks that descriptor for ordinary call codes, decodes transaction 1 as a single
 * int, and replies with no exception.
 */
package com.google.android.clockwork.companionrelay;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.aidl.Codecs;

public abstract class ICompanionRelayCallback$Stub extends Binder implements ICompanionRelayCallback, IInterface {
    public ICompanionRelayCallback$Stub() {
        attachInterface(this, "com.google.android.clockwork.companionrelay.ICompanionRelayCallback");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = false;
        // Codes up to 16777215 (Binder's last user call code) must carry the matching descriptor,
        // while higher codes go to Binder's own handling.
        if (code <= 16777215) {
            data.enforceInterface(getInterfaceDescriptor());
        } else {
            handled = super.onTransact(code, data, reply, flags);
        }
        if (handled) {
            return true;
        }
        if (code == 1) {
            int readInt = data.readInt();
            // Forces static initialization of Codecs.
            int codecsInit = Codecs.initialized;
            // Leftover bytes after the int mean the caller sent more than this method expects, so
            // the parcel is rejected before onResult runs.
            int dataAvail = data.dataAvail();
            if (dataAvail > 0) {
                throw new BadParcelableException("Parcel data not fully consumed, unread size: " + dataAvail);
            }
            onResult(readInt);
            reply.writeNoException();
            return true;
        }
        // Unknown codes return false so the binder framework reports them as unhandled.
        return false;
    }
}
