/*
 * Tells protobuf which ints are valid Payload numbers; MessageApi passes INSTANCE right after
 * payloadType_ in its message info.
 */
package com.google.android.clockwork.api;

import com.google.protobuf.Internal;

final class Payload$PayloadVerifier implements Internal.EnumVerifier {
    /**
     * One shared instance, since the constructor is private.
     */
    public static final Internal.EnumVerifier INSTANCE = new Payload$PayloadVerifier();

    private Payload$PayloadVerifier() {
    }

    public final boolean isInRange(int number) {
        Payload result;
        switch (number) {
            case 0:
                result = Payload.PAYLOAD_UNKNOWN;
                break;
            case 1:
                result = Payload.PAYLOAD_PROTO;
                break;
            case 2:
                result = Payload.PAYLOAD_LEGACY_DBUC;
                break;
            case 3:
                result = Payload.PAYLOAD_NONE;
                break;
            // Any number outside 0 to 3, such as 4 or -1, leaves result null, so isInRange returns
            // false.
            default:
                result = Payload.PAYLOAD_UNKNOWN;
                result = null;
                break;
        }
        return result != null;
    }
}
