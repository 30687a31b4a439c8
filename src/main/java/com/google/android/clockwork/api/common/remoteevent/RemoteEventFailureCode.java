/*
 * Gives each failure code of a remote event's response a fixed wire number, and forNumber turns a
 * received number back into its constant.
 */
package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.Internal;

public enum RemoteEventFailureCode implements Internal.EnumLite {
    RESPONSE_UNKNOWN(0),
    RESPONSE_FAILURE(1),
    RESPONSE_REMOTE_NOT_REACHABLE(2),
    RESPONSE_TIMEOUT(3),
    RESPONSE_REMOTE_EXECUTION_EXCEPTION(4),
    RESPONSE_INVALID_REMOTE_EVENT_TYPE(5),
    UNRECOGNIZED(-1);

    /**
     * The wire number given to the constructor, which getNumber returns; UNRECOGNIZED carries -1.
     */
    public final int value;

    @Override
    public final int getNumber() {
        return value;
    }

    RemoteEventFailureCode(int i) { this.value = i; }

    /**
     * Returns null for any number outside 0 to 5, including -1. Callers must handle null.
     */
    public static RemoteEventFailureCode forNumber(int i) {
        // For example, 3 gives RESPONSE_TIMEOUT and 6 gives null.
        switch (i) {
            case 0: return RESPONSE_UNKNOWN;
            case 1: return RESPONSE_FAILURE;
            case 2: return RESPONSE_REMOTE_NOT_REACHABLE;
            case 3: return RESPONSE_TIMEOUT;
            case 4: return RESPONSE_REMOTE_EXECUTION_EXCEPTION;
            case 5: return RESPONSE_INVALID_REMOTE_EVENT_TYPE;
            default: return null;
        }
    }
}
