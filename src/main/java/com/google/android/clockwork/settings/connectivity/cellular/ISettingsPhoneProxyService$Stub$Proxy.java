/*
 * Client side of the ISettingsPhoneProxyService binder interface: each method packs its arguments
 * into a Parcel, sends it under a fixed transaction code to the remote binder held in mRemote, and
 * unpacks the reply. Every call writes the interface token first, then its arguments in the order
 * the Stub's onTransact reads them. It then transacts synchronously and calls readException before
 * reading any result. Both parcels are recycled in a finally block on every path. The codes and
 * argument order here must stay in step with the switch in ISettingsPhoneProxyService$Stub, or the
 * remote side will run a different method or misread the data.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.internal.telephony.OperatorInfo;

final class ISettingsPhoneProxyService$Stub$Proxy implements ISettingsPhoneProxyService {
    /**
     * Remote binder that all calls go to; the constructor leaves it unset, so whoever creates the
     * proxy must assign it before calling any method, in the same way the Stub sets mRemote on the
     * callback proxies it builds.
     */
    public IBinder mRemote;

    public ISettingsPhoneProxyService$Stub$Proxy() {
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        // Returns the remote binder rather than this object, so writing the proxy into a Parcel
        // passes along the original remote reference.
        return this.mRemote;
    }

    @Override // com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService
    public final boolean checkPhoneValid() throws RemoteException {
        boolean booleanValue;
        // Parcel.obtain(IBinder) prepares the request parcel for this particular binder; the reply
        // parcel is an ordinary pooled one.
        Parcel data = Parcel.obtain(this.mRemote);
        Parcel reply = Parcel.obtain();
        try {
            // The token must equal the descriptor the Stub passes to enforceInterface, otherwise
            // the remote side rejects the call before reading any argument.
            data.writeInterfaceToken("com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
            // Code 5 selects case 5 in Stub.onTransact; flag 0 makes this a two-way call that
            // blocks until the reply parcel is filled.
            this.mRemote.transact(5, data, reply, 0);
            // Rethrows any exception the remote side recorded; it must come before readBoolean
            // because the Stub writes the exception header ahead of the result.
            reply.readException();
            booleanValue = reply.readBoolean();
            return booleanValue;
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws; neither parcel may be used afterwards.
            reply.recycle();
            data.recycle();
        }
    }

    @Override // com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService
    public final boolean getDataRoamingEnabled() throws RemoteException {
        boolean booleanValue;
        Parcel data = Parcel.obtain(this.mRemote);
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
            // Code 2 maps to case 2, which replies with the roaming flag as a single boolean.
            this.mRemote.transact(2, data, reply, 0);
            reply.readException();
            booleanValue = reply.readBoolean();
            return booleanValue;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService
    public final String getDeviceId() throws RemoteException {
        String stringValue;
        Parcel data = Parcel.obtain(this.mRemote);
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
            // Codes 7, 8 and 9 fetch the device id, the device SVN and the ICC serial number;
            // readString yields null when the service wrote a null string.
            this.mRemote.transact(7, data, reply, 0);
            reply.readException();
            stringValue = reply.readString();
            return stringValue;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService
    public final String getDeviceSvn() throws RemoteException {
        String stringValue;
        Parcel data = Parcel.obtain(this.mRemote);
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
            this.mRemote.transact(8, data, reply, 0);
            reply.readException();
            stringValue = reply.readString();
            return stringValue;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService
    public final String getIccSerialNumber() throws RemoteException {
        String stringValue;
        Parcel data = Parcel.obtain(this.mRemote);
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
            this.mRemote.transact(9, data, reply, 0);
            reply.readException();
            stringValue = reply.readString();
            return stringValue;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService
    public final void getNetworkSelectionMode(
            IGetNetworkSelectionModeCallback iGetNetworkSelectionModeCallback)
            throws RemoteException {
        Parcel data = Parcel.obtain(this.mRemote);
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(
                    "com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
            // Sends the callback as a binder reference; the Stub turns it back into a local object
            // or a proxy, and a null callback arrives there as null.
            data.writeStrongInterface(iGetNetworkSelectionModeCallback);
            // Code 13; the reply holds only the exception header, so nothing is read after
            // readException.
            this.mRemote.transact(13, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService
    public final int getPhoneType() throws RemoteException {
        int intValue;
        Parcel data = Parcel.obtain(this.mRemote);
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
            // Codes 11 and 12 reply with plain ints, the phone type here and the subscription id
            // in getSubId, so there is no null case.
            this.mRemote.transact(11, data, reply, 0);
            reply.readException();
            intValue = reply.readInt();
            return intValue;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final OperatorInfo getSavedNetworkSelection() throws RemoteException {
        OperatorInfo operatorInfo;
        Parcel data = Parcel.obtain(this.mRemote);
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
            this.mRemote.transact(14, data, reply, 0);
            reply.readException();
            // readTypedObject returns null when the service wrote a null OperatorInfo, so callers
            // must handle a missing saved selection.
            operatorInfo = reply.readTypedObject(OperatorInfo.CREATOR);
            return operatorInfo;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final int getSubId() throws RemoteException {
        int intValue;
        Parcel data = Parcel.obtain(this.mRemote);
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
            this.mRemote.transact(12, data, reply, 0);
            reply.readException();
            intValue = reply.readInt();
            return intValue;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String getVoiceMailNumber() throws RemoteException {
        String stringValue;
        Parcel data = Parcel.obtain(this.mRemote);
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
            // Code 4 maps to case 4, which replies with the voicemail number as a possibly null
            // string.
            this.mRemote.transact(4, data, reply, 0);
            reply.readException();
            stringValue = reply.readString();
            return stringValue;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService
    public final boolean isCspPlmnEnabled() throws RemoteException {
        boolean booleanValue;
        Parcel data = Parcel.obtain(this.mRemote);
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
            // Code 10 maps to case 10, which replies with the CSP PLMN flag.
            this.mRemote.transact(10, data, reply, 0);
            reply.readException();
            booleanValue = reply.readBoolean();
            return booleanValue;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void selectNetworkManually(
            OperatorInfo operatorInfo,
            boolean persistSelection,
            ISelectNetworkManuallyCallback iSelectNetworkManuallyCallback)
            throws RemoteException {
        Parcel data = Parcel.obtain(this.mRemote);
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
            // The write order operatorInfo, persistSelection, callback matches the read order in
            // case 15 of the Stub; reordering them corrupts the call. Flag 0 marks this as an
            // argument rather than a return value, and a null operatorInfo is written as an absent
            // marker.
            data.writeTypedObject(operatorInfo, 0);
            data.writeBoolean(persistSelection);
            data.writeStrongInterface(iSelectNetworkManuallyCallback);
            // Code 15; like the other callback-taking calls, the reply carries no value.
            this.mRemote.transact(15, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void setDataRoamingEnabled(boolean enabled) throws RemoteException {
        Parcel data = Parcel.obtain(this.mRemote);
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
            data.writeBoolean(enabled);
            // Code 3 carries the single boolean argument and returns nothing.
            this.mRemote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void setNetworkSelectionModeAutomatic(
            ISetNetworkSelectionModeAutomaticCallback iSetNetworkSelectionModeAutomaticCallback)
            throws RemoteException {
        Parcel data = Parcel.obtain(this.mRemote);
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(
                    "com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
            data.writeStrongInterface(iSetNetworkSelectionModeAutomaticCallback);
            // Code 16 maps to case 16, which rebuilds the callback before calling the service.
            this.mRemote.transact(16, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void setRadioPower(boolean on) throws RemoteException {
        Parcel data = Parcel.obtain(this.mRemote);
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
            data.writeBoolean(on);
            // Code 1 is the first user transaction code and carries the single on or off boolean.
            this.mRemote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
