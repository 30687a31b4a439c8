package com.google.android.clockwork.settings.connectivity.cellular;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.internal.telephony.OperatorInfo;

/**
 * Server side. The constructor registers this object under the interface descriptor, so a caller
 * in the same process gets it back from queryLocalInterface and skips parceling entirely.
 */
public abstract class ISettingsPhoneProxyService$Stub extends Binder implements ISettingsPhoneProxyService {

    public ISettingsPhoneProxyService$Stub() {
        attachInterface(this, "com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Each case reads its arguments in the order the proxy wrote them. It then writes the
     * no-exception header before any result. Returning true marks the code as handled.
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Only user transaction codes carry the interface token.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(
                    "com.google.android.clockwork.settings.connectivity.cellular.ISettingsPhoneProxyService");
        }
        // Every case casts this to SettingsPhoneProxyServiceBinder, so any other concrete subclass
        // fails with ClassCastException on its first call.
        switch (code) {
            case 1:
                boolean readBoolean = data.readBoolean();
                // Throws if the caller sent more bytes than this case reads. This catches a proxy
                // built against a different argument list.
                data.enforceNoDataAvail();
                ((SettingsPhoneProxyServiceBinder) this).setRadioPower(readBoolean);
                reply.writeNoException();
                return true;
            case 2:
                boolean dataRoamingEnabled = ((SettingsPhoneProxyServiceBinder) this).getDataRoamingEnabled();
                reply.writeNoException();
                reply.writeBoolean(dataRoamingEnabled);
                return true;
            case 3:
                boolean readBoolean2 = data.readBoolean();
                data.enforceNoDataAvail();
                ((SettingsPhoneProxyServiceBinder) this).setDataRoamingEnabled(readBoolean2);
                reply.writeNoException();
                return true;
            case 4:
                String voiceMailNumber = ((SettingsPhoneProxyServiceBinder) this).getVoiceMailNumber();
                reply.writeNoException();
                reply.writeString(voiceMailNumber);
                return true;
            case 5:
                // Reads the field directly rather than calling checkPhoneValid.
                boolean phoneValid = ((SettingsPhoneProxyServiceBinder) this).owner.mPhoneValid;
                reply.writeNoException();
                reply.writeBoolean(phoneValid);
                return true;
            case 6:
                // Code 6 has no method in this interface, so the proxy here never sends it. Only
                // callers that build the transaction themselves reach it.
                SettingsPhoneProxyServiceBinder binderService = (SettingsPhoneProxyServiceBinder) this;
                String line1Number = null;
                SettingsPhoneProxyService settingsPhoneProxyService = binderService.owner;
                // line1Number stays null when checkPhoneExists is false, so the reply then carries
                // a null string.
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
                // A null binder yields a null callback, which is passed on to the service
                // unchanged.
                IBinder readStrongBinder = data.readStrongBinder();
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface =
                            readStrongBinder.queryLocalInterface(
                                    "com.google.android.clockwork.settings.connectivity.cellular.IGetNetworkSelectionModeCallback");
                    // A callback from this same process is used directly. Otherwise the binder is
                    // wrapped in a proxy, so callback calls cross back to the caller's process.
                    if (queryLocalInterface != null
                            && (queryLocalInterface
                                    instanceof IGetNetworkSelectionModeCallback)) {
                        getModeCallback = (IGetNetworkSelectionModeCallback) queryLocalInterface;
                    } else {
                        IGetNetworkSelectionModeCallback$Stub$Proxy getModeProxy =
                                new IGetNetworkSelectionModeCallback$Stub$Proxy();
                        getModeCallback = getModeProxy;
                        getModeProxy.mRemote = readStrongBinder;
                    }
                }
                // Checked only after the callback binder is read, since that binder is the last
                // thing the proxy wrote.
                data.enforceNoDataAvail();
                ((SettingsPhoneProxyServiceBinder) this).getNetworkSelectionMode(getModeCallback);
                reply.writeNoException();
                return true;
            case 14:
                OperatorInfo savedNetworkSelection =
                        ((SettingsPhoneProxyServiceBinder) this).getSavedNetworkSelection();
                reply.writeNoException();
                // Flag 1 marks the object as a return value. A null selection is written as an
                // absent marker, which the proxy reads back as null.
                reply.writeTypedObject(savedNetworkSelection, 1);
                return true;
            case 15:
                OperatorInfo operatorInfo =
                        (OperatorInfo) data.readTypedObject(OperatorInfo.CREATOR);
                boolean readBoolean3 = data.readBoolean();
                ISelectNetworkManuallyCallback selectCallback = null;
                IBinder readStrongBinder2 = data.readStrongBinder();
                if (readStrongBinder2 != null) {
                    IInterface queryLocalInterface2 =
                            readStrongBinder2.queryLocalInterface(
                                    "com.google.android.clockwork.settings.connectivity.cellular.ISelectNetworkManuallyCallback");
                    if (queryLocalInterface2 != null
                            && (queryLocalInterface2 instanceof ISelectNetworkManuallyCallback)) {
                        selectCallback = (ISelectNetworkManuallyCallback) queryLocalInterface2;
                    } else {
                        ISelectNetworkManuallyCallback$Stub$Proxy selectProxy =
                                new ISelectNetworkManuallyCallback$Stub$Proxy();
                        selectCallback = selectProxy;
                        selectProxy.mRemote = readStrongBinder2;
                    }
                }
                data.enforceNoDataAvail();
                ((SettingsPhoneProxyServiceBinder) this).selectNetworkManually(operatorInfo, readBoolean3, selectCallback);
                reply.writeNoException();
                return true;
            case 16:
                ISetNetworkSelectionModeAutomaticCallback automaticCallback = null;
                IBinder readStrongBinder3 = data.readStrongBinder();
                if (readStrongBinder3 != null) {
                    IInterface queryLocalInterface3 =
                            readStrongBinder3.queryLocalInterface(
                                    "com.google.android.clockwork.settings.connectivity.cellular.ISetNetworkSelectionModeAutomaticCallback");
                    if (queryLocalInterface3 != null
                            && (queryLocalInterface3
                                    instanceof ISetNetworkSelectionModeAutomaticCallback)) {
                        automaticCallback =
                                (ISetNetworkSelectionModeAutomaticCallback)
                                        queryLocalInterface3;
                    } else {
                        ISetNetworkSelectionModeAutomaticCallback$Stub$Proxy automaticProxy =
                                new ISetNetworkSelectionModeAutomaticCallback$Stub$Proxy();
                        automaticCallback = automaticProxy;
                        automaticProxy.mRemote = readStrongBinder3;
                    }
                }
                data.enforceNoDataAvail();
                ((SettingsPhoneProxyServiceBinder) this).setNetworkSelectionModeAutomatic(automaticCallback);
                reply.writeNoException();
                return true;
            default:
                // Codes not listed above, including system codes outside the checked range, go to
                // Binder's default handling, which returns false for codes it does not know.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
