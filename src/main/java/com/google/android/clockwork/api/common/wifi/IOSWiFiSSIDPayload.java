/*
 * iOS SSID payload type; equals returns true immediately for the same reference and false for any
 * object that is not an IOSWiFiSSIDPayload.
 */
package com.google.android.clockwork.api.common.wifi;

public final class IOSWiFiSSIDPayload implements IOSWiFiSSIDPayloadOrBuilder {
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof IOSWiFiSSIDPayload) {
            throw null;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        throw null;
    }

    @Override // java.lang.Object
    public final String toString() {
        throw null;
    }
}
