/*
 * Opt-in outcomes with fixed wire numbers 0 to 3; getNumber returns each constant's value, the
 * same numbers the state verifier accepts.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.Internal;

public enum OptinStatus$State implements Internal.EnumLite {
    STATE_UNKNOWN(0),
    ACCEPTED(1),
    DECLINED(2),
    SKIPPED(3);

    public final int value;

    @Override
    public final int getNumber() {
        return value;
    }

    static {
        new OptinStatus$State$1();
    }

    OptinStatus$State(int value) {
        this.value = value;
    }
}
