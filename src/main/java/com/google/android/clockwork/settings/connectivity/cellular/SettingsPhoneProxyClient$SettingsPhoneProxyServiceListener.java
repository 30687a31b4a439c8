package com.google.android.clockwork.settings.connectivity.cellular;

/**
 * Listener for a call to Settings phone proxy service.
 */
public interface SettingsPhoneProxyClient$SettingsPhoneProxyServiceListener {
    /**
     * Executed when the service is connected
     *
     * @param serviceValid indicates whether the connection succeeded
     */
    void onProxyServiceConnected(boolean serviceValid);
}
