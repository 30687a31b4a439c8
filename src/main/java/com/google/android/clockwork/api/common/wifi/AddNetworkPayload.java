/*
 * Add-network payload type; equals returns true at once for the identical reference and false for
 * any object that is not an AddNetworkPayload.
 */
package com.google.android.clockwork.api.common.wifi;

public final class AddNetworkPayload implements AddNetworkPayloadOrBuilder {
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AddNetworkPayload) {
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
