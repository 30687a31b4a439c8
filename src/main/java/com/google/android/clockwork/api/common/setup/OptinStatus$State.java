package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.Internal$EnumLite;

public enum OptinStatus$State implements Internal$EnumLite {
    STATE_UNKNOWN(0),
    ACCEPTED(1),
    DECLINED(2),
    SKIPPED(3);

    /**
     * Wire number; StateVerifier accepts only 0 through 3, matching these constants.
     */
    public final int value;

    static {
        new OptinStatus$State$1();
    }

    OptinStatus$State(int value) {
        this.value = value;
    }
}
