/*
 * Failure reasons, each carrying a fixed integer code from 0 to 5 in declaration order.
 */
package com.google.android.clockwork.settings.wifi.networkMonitoring;

public enum WifiConnectionListener$ErrorState {
    GENERIC_ERROR(0),
    AUTHENTICATION_ERROR(1),
    POOR_LINK(2),
    TIMEOUT(3),
    ENABLE_NETWORK_ERROR(4),
    HOTSPOT_UNAVAILABLE(5);
    
    public final int code;

    private WifiConnectionListener$ErrorState(int code) {
        this.code = code;
    }
}
