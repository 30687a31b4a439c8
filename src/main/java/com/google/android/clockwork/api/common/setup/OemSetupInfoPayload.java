/*
 * Value type whose equals returns true for the same reference and false for any object that is not
 * an OemSetupInfoPayload.
 */
package com.google.android.clockwork.api.common.setup;

public final class OemSetupInfoPayload implements OemSetupInfoPayloadOrBuilder {
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OemSetupInfoPayload)) {
            return false;
        }
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
