/*
 * Server side of the ISettingsPhoneProxyService binder interface: incoming transactions arrive in
 * onTransact, which checks the interface token, decodes the arguments in the order the proxy wrote
 * them, runs the matching method, and writes an exception header followed by any result. Most
 * cases forward to the same-named method on SettingsPhoneProxyServiceBinder, but codes 5 and 6
 * read the owner's fields directly. Callback arguments are turned back into usable objects: the
 * local instance when the caller is in this process, a new proxy otherwise. Codes outside 1 to 16
 * fall through to Binder's own handling.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.android.internal.telephony.OperatorInfo;

public abstract class ISettingsPhoneProxyService$Stub extends Binder implements ISettingsPhoneProxyService {

    public ISettingsPhoneProxyService$Stub() {
        // Registering this object under the descriptor lets queryLocalInterface on this binder
        // return it directly, so callers in the same process skip parceling.
        attachInterface(this, "com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        // The stub is itself the binder, so it hands out this.
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Only user transaction codes carry the interface token.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            // Throws if the caller's token differs from this descriptor, so a parcel built for
            // another interface is rejected before any argument is read.
            data.enforceInterface(
                    "com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
        }
        // Every case casts this to SettingsPhoneProxyServiceBinder, so any other concrete subclass
        // fails with ClassCastException on its first call.
        switch (code) {
            case 1:
                boolean radioOn = data.readBoolean();
                // enforceNoDataAvail throws if bytes remain after the expected arguments, so a
                // parcel with extra data fails instead of being partly decoded.
                data.enforceNoDataAvail();
                ((SettingsPhoneProxyServiceBinder) this).setRadioPower(radioOn);
                // writeNoException must come before any result because the proxy calls
                // readException before reading the value.
                reply.writeNoException();
                return true;
            case 2:
                boolean dataRoamingEnabled = ((SettingsPhoneProxyServiceBinder) this).getDataRoamingEnabled();
                reply.writeNoException();
                reply.writeBoolean(dataRoamingEnabled);
                return true;
            case 3:
                boolean roamingEnabled = data.readBoolean();
                data.enforceNoDataAvail();
                ((SettingsPhoneProxyServiceBinder) this).setDataRoamingEnabled(roamingEnabled);
                reply.writeNoException();
                return true;
            case 4:
                String voiceMailNumber = ((SettingsPhoneProxyServiceBinder) this).getVoiceMailNumber();
                reply.writeNoException();
                reply.writeString(voiceMailNumber);
                return true;
            case 5:
                // Reads the owner's mPhoneValid field directly instead of calling a binder method,
                // so it reports the stored flag without re-checking the phone.
                boolean phoneValid = ((SettingsPhoneProxyServiceBinder) this).owner.mPhoneValid;
                reply.writeNoException();
                reply.writeBoolean(phoneValid);
                return true;
            case 6:
                SettingsPhoneProxyServiceBinder binderService = (SettingsPhoneProxyServiceBinder) this;
                String line1Number = null;
                SettingsPhoneProxyService settingsPhoneProxyService = binderService.owner;
                if (settingsPhoneProxyService.checkPhoneExists()) {
                    line1Number = binderService.owner.mPhone.getLine1Number();
                }
                reply.writeNoException();
                reply.writeString(line1Number);
                return true;
            case 7:
                String deviceId = ((SettingsPhoneProxyServiceBinder) this).getDeviceId();
                reply.writeNoException();
                reply.writeString(deviceId);
                return true;
            case 8:
                String deviceSvn = ((SettingsPhoneProxyServiceBinder) this).getDeviceSvn();
                reply.writeNoException();
                reply.writeString(deviceSvn);
                return true;
            case 9:
                String iccSerialNumber = ((SettingsPhoneProxyServiceBinder) this).getIccSerialNumber();
                reply.writeNoException();
                reply.writeString(iccSerialNumber);
                return true;
            case 10:
                boolean isCspPlmnEnabled = ((SettingsPhoneProxyServiceBinder) this).isCspPlmnEnabled();
                reply.writeNoException();
                reply.writeBoolean(isCspPlmnEnabled);
                return true;
            case 11:
                int phoneType = ((SettingsPhoneProxyServiceBinder) this).getPhoneType();
                reply.writeNoException();
                reply.writeInt(phoneType);
                return true;
            case 12:
                int subId = ((SettingsPhoneProxyServiceBinder) this).getSubId();
                reply.writeNoException();
                reply.writeInt(subId);
                return true;
            case 13:
                IGetNetworkSelectionModeCallback getModeCallback = null;
                // A null binder means the caller sent no callback, and null is passed on to the
                // service method.
                IBinder getModeBinder = data.readStrongBinder();
                if (getModeBinder != null) {
                    IInterface getModeLocal =
                            getModeBinder.queryLocalInterface(
                                    "com.google.android.clockwork.settings.connectivity.cellular.IGetNetworkSelectionModeCallback");
                    // queryLocalInterface returns the callback object itself when it lives in this
                    // process; otherwise the binder is wrapped in a new proxy whose mRemote is set
                    // straight after construction.
                    if (getModeLocal != null
                            && (getModeLocal instanceof IGetNetworkSelectionModeCallback)) {
                        getModeCallback = (IGetNetworkSelectionModeCallback) getModeLocal;
                    } else {
                        IGetNetworkSelectionModeCallback$Stub$Proxy getModeProxy =
                                new IGetNetworkSelectionModeCallback$Stub$Proxy();
                        getModeCallback = getModeProxy;
                        getModeProxy.mRemote = getModeBinder;
                    }
                }
                // Checked only after the callback is read, since the callback is the last argument
                // the proxy writes.
                data.enforceNoDataAvail();
                ((SettingsPhoneProxyServiceBinder) this).getNetworkSelectionMode(getModeCallback);
                reply.writeNoException();
                return true;
            case 14:
                OperatorInfo savedNetworkSelection =
                        ((SettingsPhoneProxyServiceBinder) this).getSavedNetworkSelection();
                reply.writeNoException();
                // The flag marks the object as a return value. A null selection is written as an
                // absent marker, which the proxy reads back as null.
                reply.writeTypedObject(
                        savedNetworkSelection, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            case 15:
                OperatorInfo operatorInfo =
                        (OperatorInfo) data.readTypedObject(OperatorInfo.CREATOR);
                boolean persistSelection = data.readBoolean();
                ISelectNetworkManuallyCallback selectCallback = null;
                IBinder selectBinder = data.readStrongBinder();
                if (selectBinder != null) {
                    IInterface selectLocal =
                            selectBinder.queryLocalInterface(
                                    "com.google.android.clockwork.settings.connectivity.cellular.ISelectNetworkManuallyCallback");
                    if (selectLocal != null
                            && (selectLocal instanceof ISelectNetworkManuallyCallback)) {
                        selectCallback = (ISelectNetworkManuallyCallback) selectLocal;
                    } else {
                        ISelectNetworkManuallyCallback$Stub$Proxy selectProxy =
                                new ISelectNetworkManuallyCallback$Stub$Proxy();
                        selectCallback = selectProxy;
                        selectProxy.mRemote = selectBinder;
                    }
                }
                data.enforceNoDataAvail();
                ((SettingsPhoneProxyServiceBinder) this).selectNetworkManually(operatorInfo, persistSelection, selectCallback);
                reply.writeNoException();
                return true;
            case 16:
                ISetNetworkSelectionModeAutomaticCallback automaticCallback = null;
                IBinder automaticBinder = data.readStrongBinder();
                if (automaticBinder != null) {
                    IInterface automaticLocal =
                            automaticBinder.queryLocalInterface(
                                    "com.google.android.clockwork.settings.connectivity.cellular.ISetNetworkSelectionModeAutomaticCallback");
                    if (automaticLocal != null
                            && (automaticLocal
                                    instanceof ISetNetworkSelectionModeAutomaticCallback)) {
                        automaticCallback =
                                (ISetNetworkSelectionModeAutomaticCallback) automaticLocal;
                    } else {
                        ISetNetworkSelectionModeAutomaticCallback$Stub$Proxy automaticProxy =
                                new ISetNetworkSelectionModeAutomaticCallback$Stub$Proxy();
                        automaticCallback = automaticProxy;
                        automaticProxy.mRemote = automaticBinder;
                    }
                }
                data.enforceNoDataAvail();
                ((SettingsPhoneProxyServiceBinder) this).setNetworkSelectionModeAutomatic(automaticCallback);
                reply.writeNoException();
                return true;
            default:
                // Binder handles system codes such as INTERFACE_TRANSACTION; an unrecognised code
                // gets false, telling the caller the transaction was not handled.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
