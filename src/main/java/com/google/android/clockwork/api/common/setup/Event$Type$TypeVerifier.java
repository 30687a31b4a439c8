/*
 * Tells the protobuf runtime whether a wire number is a known Event$Type, by checking that
 * forNumber returns non-null.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.Internal;

final class Event$Type$TypeVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new Event$Type$TypeVerifier();

    private Event$Type$TypeVerifier() {
    }

    @Override
    public final boolean isInRange(int number) {
        // For example, 6 gives HEARTBEAT_RESPONSE and passes, while 7 gives null and fails.
        return Event$Type.forNumber(number) != null;
    }
}
