/*
 * Callbacks for the end of a monitored Wi-Fi connection attempt, in success or failure.
 */
package com.google.android.clockwork.settings.wifi.networkMonitoring;

public interface WifiConnectionListener {
    void onConnectionComplete();

    void onConnectionFailed(WifiConnectionListener$ErrorState errorState);
}
