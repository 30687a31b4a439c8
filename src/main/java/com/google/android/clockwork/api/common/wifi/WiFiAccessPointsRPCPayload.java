/*
 * Access-points payload type; equals returns true immediately for the identical reference and
 * false for any object that is not a WiFiAccessPointsRPCPayload.
 */
package com.google.android.clockwork.api.common.wifi;

public final class WiFiAccessPointsRPCPayload implements WiFiAccessPointsRPCPayloadOrBuilder {
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof WiFiAccessPointsRPCPayload) {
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
