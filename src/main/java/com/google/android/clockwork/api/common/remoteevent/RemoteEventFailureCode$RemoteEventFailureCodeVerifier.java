/*
 * Tells protobuf lite whether an int is a known RemoteEventFailureCode number.
 */
package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.Internal;

final class RemoteEventFailureCode$RemoteEventFailureCodeVerifier implements Internal.EnumVerifier {
    static {
        new RemoteEventFailureCode$RemoteEventFailureCodeVerifier();
    }

    private RemoteEventFailureCode$RemoteEventFailureCodeVerifier() {
    }

    @Override
    public final boolean isInRange(int number) {
        // Delegates to forNumber, and a null result for that number gives false.
        return RemoteEventFailureCode.forNumber(number) != null;
    }
}
