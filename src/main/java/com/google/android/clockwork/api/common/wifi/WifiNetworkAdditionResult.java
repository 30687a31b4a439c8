/*
 * Outcomes of adding a network; the codes are 0, 2 and 3, with 1 not used.
 */
package com.google.android.clockwork.api.common.wifi;

public enum WifiNetworkAdditionResult {
    UNKNOWN(0),
    SUCCEEDED(2),
    FAILED(3);
    
    public final int value;

    private WifiNetworkAdditionResult(int value) {
        this.value = value;
    }
}
