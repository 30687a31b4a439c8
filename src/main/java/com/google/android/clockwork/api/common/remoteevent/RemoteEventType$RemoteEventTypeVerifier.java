/*
 * Tells protobuf whether an int is a known RemoteEventType number: 0 to 12 pass, and anything
 * else, including -1, fails through forNumber's null.
 */
package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.Internal;

final class RemoteEventType$RemoteEventTypeVerifier implements Internal.EnumVerifier {
    private RemoteEventType$RemoteEventTypeVerifier() {
    }

    static {
        new RemoteEventType$RemoteEventTypeVerifier();
    }

    @Override
    public final boolean isInRange(int i) {
        return RemoteEventType.forNumber(i) != null;
    }
}
