/*
 * Tells the protobuf runtime whether a stored state number is a known OptinStatus$State.
 * OptinStatus lists it beside its state_ field in the message info.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.Internal;

final class OptinStatus$State$StateVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new OptinStatus$State$StateVerifier();

    private OptinStatus$State$StateVerifier() {
    }

    @Override
    public final boolean isInRange(int number) {
        OptinStatus$State state;
        // Numbers 0 to 3 select their constants and return true. Any other number, such as 4 or
        // -1, leaves state null and returns false. The cases must match the numbers declared in
        // OptinStatus$State.
        switch (number) {
            case 0:
                state = OptinStatus$State.STATE_UNKNOWN;
                break;
            case 1:
                state = OptinStatus$State.ACCEPTED;
                break;
            case 2:
                state = OptinStatus$State.DECLINED;
                break;
            case 3:
                state = OptinStatus$State.SKIPPED;
                break;
            default:
                OptinStatus$State unknownState = OptinStatus$State.STATE_UNKNOWN;
                state = null;
                break;
        }
        return state != null;
    }
}
