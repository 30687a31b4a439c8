/*
 * Declares the phone operations that settings code calls across processes, among them radio power,
 * data roaming, identity strings, network selection and the subscription id; each may throw
 * RemoteException when the remote side fails. The proxy and stub bind each method to a fixed
 * transaction code.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.os.IInterface;
import android.os.RemoteException;

import com.android.internal.telephony.OperatorInfo;

public interface ISettingsPhoneProxyService extends IInterface {
    boolean checkPhoneValid() throws RemoteException;

    boolean getDataRoamingEnabled() throws RemoteException;

    String getDeviceId() throws RemoteException;

    String getDeviceSvn() throws RemoteException;

    String getIccSerialNumber() throws RemoteException;

    /**
     * The three methods that take a callback return nothing; the callback binder is handed to the
     * service instead of a value coming back in the reply.
     */
    void getNetworkSelectionMode(IGetNetworkSelectionModeCallback iGetNetworkSelectionModeCallback)
            throws RemoteException;

    int getPhoneType() throws RemoteException;

    OperatorInfo getSavedNetworkSelection() throws RemoteException;

    int getSubId() throws RemoteException;

    String getVoiceMailNumber() throws RemoteException;

    boolean isCspPlmnEnabled() throws RemoteException;

    void selectNetworkManually(
            OperatorInfo operatorInfo,
            boolean persistSelection,
            ISelectNetworkManuallyCallback iSelectNetworkManuallyCallback)
            throws RemoteException;

    void setDataRoamingEnabled(boolean enabled) throws RemoteException;

    void setNetworkSelectionModeAutomatic(
            ISetNetworkSelectionModeAutomaticCallback iSetNetworkSelectionModeAutomaticCallback)
            throws RemoteException;

    void setRadioPower(boolean on) throws RemoteException;
}
