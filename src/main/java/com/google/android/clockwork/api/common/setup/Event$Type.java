/*
 * Event kinds with fixed wire numbers 0 to 6. forNumber turns a stored number back into a constant
 * and returns null for any other number. The verifier treats that null as out of range, and
 * Event.getType maps it to TYPE_UNKNOWN.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.Internal;

public enum Event$Type implements Internal.EnumLite {
    TYPE_UNKNOWN(0),
    STARTED(1),
    STOPPED(2),
    OPTIN_UPDATED(3),
    UNKNOWN_COMMAND(4),
    UNSUPPORTED_COMMAND(5),
    HEARTBEAT_RESPONSE(6);

    /**
     * Wire number that Event.setType stores in the message and getNumber returns.
     */
    public final int value;

    @Override
    public final int getNumber() {
        return value;
    }

    static {
        new Event$Type$1();
    }

    Event$Type(int value) {
        this.value = value;
    }

    public static Event$Type forNumber(int number) {
        switch (number) {
            case 0:
                return TYPE_UNKNOWN;
            case 1:
                return STARTED;
            case 2:
                return STOPPED;
            case 3:
                return OPTIN_UPDATED;
            case 4:
                return UNKNOWN_COMMAND;
            case 5:
                return UNSUPPORTED_COMMAND;
            case 6:
                return HEARTBEAT_RESPONSE;
            default:
                return null;
        }
    }
}
