/*
 * Binder side of the proxy service. Each method first calls owner.checkPhoneExists, and if no
 * phone was found it answers at once with a fallback instead of touching the phone. Plain getters
 * and setters forward straight to the Phone. The three network-selection methods are asynchronous.
 * Each registers the caller's callback in the owner's matching list, then passes the phone a
 * message from the owner's handler. The message's what code (0 manual, 1 automatic, 2 mode query)
 * picks the handler branch that delivers the result.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.android.internal.telephony.OperatorInfo;

class SettingsPhoneProxyServiceBinder extends ISettingsPhoneProxyService$Stub {
    final SettingsPhoneProxyService owner;

    SettingsPhoneProxyServiceBinder(SettingsPhoneProxyService owner) {
        this.owner = owner;
    }

    @Override
    public boolean checkPhoneValid() {
        // Reads the flag directly, so unlike the other methods it logs nothing when the phone is
        // missing.
        return owner.mPhoneValid;
    }

    @Override
    public boolean getDataRoamingEnabled() {
        // Fallbacks when no phone exists are false for booleans, null for strings and objects, 0
        // for getPhoneType and -1 for getSubId.
        if (!owner.checkPhoneExists()) return false;
        return owner.mPhone.getDataRoamingEnabled();
    }

    @Override
    public String getDeviceId() {
        if (!owner.checkPhoneExists()) return null;
        return owner.mPhone.getDeviceId();
    }

    @Override
    public String getDeviceSvn() {
        if (!owner.checkPhoneExists()) return null;
        return owner.mPhone.getDeviceSvn();
    }

    @Override
    public String getIccSerialNumber() {
        if (!owner.checkPhoneExists()) return null;
        return owner.mPhone.getIccSerialNumber();
    }

    @Override
    public void getNetworkSelectionMode(IGetNetworkSelectionModeCallback callback) {
        if (!owner.checkPhoneExists()) {
            try {
                // With no phone the callback is answered here with null and never registered, so
                // the handler will not call it later.
                callback.onResult(null);
            } catch (
                    @SuppressWarnings("unused")
                    RemoteException exception) {
                Log.e(
                        "PhoneProxyService",
                        "Remote Exception while early delivering get network selection mode result.");
            }
            return;
        }
        // Registration comes before the phone request so the callback is already in the list when
        // the result message reaches the handler.
        owner.mGetNetworkSelectionModeCallbacks.register(callback);
        Message message = owner.mHandler.obtainMessage(2);
        owner.mPhone.getNetworkSelectionMode(message);
    }

    @Override
    public int getPhoneType() {
        if (!owner.checkPhoneExists()) return 0;
        return owner.mPhone.getPhoneType();
    }

    @Override
    public OperatorInfo getSavedNetworkSelection() {
        if (!owner.checkPhoneExists()) return null;
        return owner.mPhone.getSavedNetworkSelection();
    }

    @Override
    public int getSubId() {
        if (!owner.checkPhoneExists()) return -1;
        return owner.mPhone.getSubId();
    }

    @Override
    public String getVoiceMailNumber() {
        if (!owner.checkPhoneExists()) return null;
        return owner.mPhone.getVoiceMailNumber();
    }

    @Override
    public boolean isCspPlmnEnabled() {
        if (!owner.checkPhoneExists()) return false;
        return owner.mPhone.isCspPlmnEnabled();
    }

    @Override
    public void selectNetworkManually(
            OperatorInfo operatorInfo,
            boolean persistSelection,
            ISelectNetworkManuallyCallback iSelectNetworkManuallyCallback) {
        if (!owner.checkPhoneExists()) {
            try {
                iSelectNetworkManuallyCallback.onResult(null);
            } catch (
                    @SuppressWarnings("unused")
                    RemoteException exception) {
                Log.e(
                        "PhoneProxyService",
                        "Remote Exception while early delivering select network manually result.");
            }
            return;
        }
        Bundle bundle = new Bundle();
        // The operator travels in the message data so the handler can hand the same OperatorInfo
        // back on success; this key must match the one the handler reads.
        bundle.putParcelable("SELECTED_OPERATOR_INFO", operatorInfo);
        owner.mSelectNetworkManuallyCallbacks.register(iSelectNetworkManuallyCallback);
        Message message = owner.mHandler.obtainMessage(0);
        message.setData(bundle);
        owner.mPhone.selectNetworkManually(operatorInfo, persistSelection, message);
    }

    @Override
    public void setDataRoamingEnabled(boolean enabled) {
        // With no phone the setter does nothing beyond the log written by checkPhoneExists.
        if (!owner.checkPhoneExists()) return;
        owner.mPhone.setDataRoamingEnabled(enabled);
    }

    @Override
    public void setNetworkSelectionModeAutomatic(
            ISetNetworkSelectionModeAutomaticCallback iSetNetworkSelectionModeAutomaticCallback) {
        if (!owner.checkPhoneExists()) {
            try {
                // The automatic callback takes a boolean, so the early answer is false, the same
                // value the handler sends on failure.
                iSetNetworkSelectionModeAutomaticCallback.onResult(false);
            } catch (
                    @SuppressWarnings("unused")
                    RemoteException exception) {
                Log.e(
                        "PhoneProxyService",
                        "Remote Exception while early delivering set network selection mode automatic result.");
            }
            return;
        }
        owner.mSetNetworkSelectionModeAutomaticCallbacks.register(
                iSetNetworkSelectionModeAutomaticCallback);
        Message message = owner.mHandler.obtainMessage(1);
        owner.mPhone.setNetworkSelectionModeAutomatic(message);
    }

    @Override
    public void setRadioPower(boolean on) {
        if (!owner.checkPhoneExists()) return;
        owner.mPhone.setRadioPower(on);
    }
}
