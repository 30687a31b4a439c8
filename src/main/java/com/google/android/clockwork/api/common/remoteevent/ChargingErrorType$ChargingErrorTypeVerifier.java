/*
 * Enum verifier that accepts an int exactly when ChargingErrorType.forNumber returns a non-null
 * constant for it. The static block creates one instance and discards it.
 */
package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.Internal;

final class ChargingErrorType$ChargingErrorTypeVerifier implements Internal.EnumVerifier {
    static {
        new ChargingErrorType$ChargingErrorTypeVerifier();
    }

    private ChargingErrorType$ChargingErrorTypeVerifier() {
    }

    @Override
    public final boolean isInRange(int i) {
        // For example, any number forNumber does not recognize yields null and so reports false.
        return ChargingErrorType.forNumber(i) != null;
    }
}
