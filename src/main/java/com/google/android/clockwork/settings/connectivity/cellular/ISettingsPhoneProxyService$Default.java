/*
 * Gives a do-nothing implementation of ISettingsPhoneProxyService: every query returns false, 0 or
 * null, each setter and each callback-taking method returns without acting, and asBinder returns
 * null, so no binder transaction is ever made.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.os.IBinder;

import com.android.internal.telephony.OperatorInfo;

public class ISettingsPhoneProxyService$Default implements ISettingsPhoneProxyService {
    @Override
    public final boolean checkPhoneValid() { return false; }

    @Override
    public final boolean getDataRoamingEnabled() { return false; }

    @Override
    public final String getDeviceId() { return null; }

    @Override
    public final String getDeviceSvn() { return null; }

    @Override
    public final String getIccSerialNumber() { return null; }

    /**
     * The callback is never invoked, so a caller waiting on it for a result gets nothing.
     */
    @Override
    public final void getNetworkSelectionMode(IGetNetworkSelectionModeCallback iGetNetworkSelectionModeCallback) {
    }

    @Override
    public final int getPhoneType() { return 0; }

    @Override
    public final OperatorInfo getSavedNetworkSelection() { return null; }

    @Override
    public final int getSubId() { return 0; }

    @Override
    public final String getVoiceMailNumber() { return null; }

    @Override
    public final boolean isCspPlmnEnabled() { return false; }

    @Override
    public final void selectNetworkManually(OperatorInfo operatorInfo, boolean persistSelection,
            ISelectNetworkManuallyCallback iSelectNetworkManuallyCallback) {
    }

    @Override
    public final void setDataRoamingEnabled(boolean enabled) {
    }

    @Override
    public final void setNetworkSelectionModeAutomatic(
            ISetNetworkSelectionModeAutomaticCallback iSetNetworkSelectionModeAutomaticCallback) {
    }

    @Override
    public final void setRadioPower(boolean on) {
    }

    /**
     * Returning null instead of a binder means this object cannot be sent across processes as a
     * remote interface.
     */
    @Override
    public final IBinder asBinder() {
        return null;
    }
}
