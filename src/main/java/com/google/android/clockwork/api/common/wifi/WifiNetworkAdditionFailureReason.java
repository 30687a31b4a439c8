/*
 * Reasons a network addition can fail, each tied to an integer code from 0 to 3, with unknown as
 * 0.
 */
package com.google.android.clockwork.api.common.wifi;

public enum WifiNetworkAdditionFailureReason {
    FAILURE_REASON_UNKNOWN(0),
    FAILURE_REASON_GENERIC(1),
    FAILURE_REASON_AUTH_ERROR(2),
    FAILURE_REASON_INVALID_CONFIGURATION(3);
    
    public final int value;

    private WifiNetworkAdditionFailureReason(int value) {
        this.value = value;
    }
}
