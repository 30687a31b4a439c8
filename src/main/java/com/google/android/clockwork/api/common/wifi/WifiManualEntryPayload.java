/*
 * Manual-entry payload type; equals returns true immediately for the same reference and false for
 * any object that is not a WifiManualEntryPayload.
 */
package com.google.android.clockwork.api.common.wifi;

public final class WifiManualEntryPayload implements WifiManualEntryPayloadOrBuilder {
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof WifiManualEntryPayload) {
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
