package com.google.android.clockwork.settings.connectivity.cellular;

import com.android.internal.telephony.OperatorInfo;

/**
 * Callback interface for a call to Settings phone proxy service to select the network manually.
 */
public interface SettingsPhoneProxyClient$SelectNetworkManuallyCallback {
    /**
     * Executed when there is a failure while executing the selectNetworkManually method
     */
    void onFailure();

    /**
     * Executed when selectNetworkManually is done.
     */
    void onResult(OperatorInfo operatorInfo);
}
