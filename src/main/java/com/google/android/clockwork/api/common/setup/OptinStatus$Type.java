/*
 * Opt-in categories with fixed wire numbers 0 to 7; getNumber returns the value given to each
 * constant, the same numbers the type verifier accepts.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.Internal;

public enum OptinStatus$Type implements Internal.EnumLite {
    TYPE_UNKNOWN(0),
    ACCOUNTS(1),
    CLOUDSYNC(2),
    COMMUNICATION(3),
    CALENDAR(4),
    NOTIFICATIONS(5),
    LOGGING(6),
    LOCATION(7);

    public final int value;

    @Override
    public final int getNumber() {
        return value;
    }

    static {
        new OptinStatus$Type$1();
    }

    OptinStatus$Type(int value) {
        this.value = value;
    }
}
