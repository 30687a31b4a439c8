package com.google.android.clockwork.settings.connectivity.cellular;

/**
 * Callback for setNetworkSelectionModeAutomatic.
 */
public interface SettingsPhoneProxyClient$SetNetworkSelectionModeAutomaticCallback {
    /**
     * Executed when there is a failure while executing the
     * setNetworkSelectionModeAutomatic method
     */
    void onFailure();

    /**
     * Executed when the setNetworkSelectionModeAutomatic has finished.
     */
    void onResult(Boolean success);
}
