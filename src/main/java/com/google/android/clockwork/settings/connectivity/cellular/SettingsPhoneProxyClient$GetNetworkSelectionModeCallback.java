package com.google.android.clockwork.settings.connectivity.cellular;

/**
 * Callback interface for a call to Settings phone proxy service that returns the network selection
 * mode.
 */
public interface SettingsPhoneProxyClient$GetNetworkSelectionModeCallback {
    /**
     * Executed when there is a failure while executing the getNetworkSelectionMode method
     */
    void onFailure();

    /**
     * Executed when getNetworkSelectionMode succeeded.
     */
    void onResult(int[] modeAndOperators);
}
