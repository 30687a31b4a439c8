/*
 * Wi-Fi security kinds, each carrying a fixed integer code, 0 through 5 in declaration order.
 */
package com.google.android.clockwork.api.common.wifi;

public enum SecurityType {
    SECURITY_NONE(0),
    SECURITY_WEP(1),
    SECURITY_PSK(2),
    SECURITY_EAP(3),
    SECURITY_OWE(4),
    SECURITY_SAE(5);
    
    public final int value;

    private SecurityType(int value) {
        this.value = value;
    }
}
