/*
 * Payload types with wire numbers 0 to 3; getNumber returns the int that protobuf stores for each
 * constant.
 */
package com.google.android.clockwork.api;

import com.google.protobuf.Internal;

public enum Payload implements Internal.EnumLite {
    PAYLOAD_UNKNOWN(0),
    PAYLOAD_PROTO(1),
    PAYLOAD_LEGACY_DBUC(2),
    PAYLOAD_NONE(3);
    public final int value;

    @Override
    public final int getNumber() {
        return value;
    }

    Payload(int value) {
        this.value = value;
    }

    static {
        new Payload$1();
    }

}
