package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.Internal;

public enum RemoteEventCategory implements Internal.EnumLite {
    EVENT_CATEGORY_UNKNOWN(0),
    EVENT_CATEGORY_DEEPLINK(1),
    EVENT_CATEGORY_NOTIFICATION(2),
    /**
     * RemoteEventCategoryVerifier never maps -1, so this constant is out of range.
     */
    UNRECOGNIZED(-1);

    /**
     * This is the wire number that the verifier checks.
     */
    public final int value;

    @Override
    public final int getNumber() {
        return value;
    }

    RemoteEventCategory(int i) { this.value = i; }
}
