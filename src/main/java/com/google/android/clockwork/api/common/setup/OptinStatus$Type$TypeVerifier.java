/*
 * Tells the protobuf runtime whether a stored type number is a known OptinStatus$Type. OptinStatus
 * lists it beside its type_ field in the message info.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.Internal;

final class OptinStatus$Type$TypeVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new OptinStatus$Type$TypeVerifier();

    private OptinStatus$Type$TypeVerifier() {
    }

    @Override
    public final boolean isInRange(int number) {
        OptinStatus$Type type;
        // Each of 0 to 7 selects its constant, and the method returns true. Any other number, for
        // example 8 or -1, leaves type null and returns false. The cases must stay in step with
        // the numbers declared in OptinStatus$Type, or valid values would be rejected.
        switch (number) {
            case 0:
                type = OptinStatus$Type.TYPE_UNKNOWN;
                break;
            case 1:
                type = OptinStatus$Type.ACCOUNTS;
                break;
            case 2:
                type = OptinStatus$Type.CLOUDSYNC;
                break;
            case 3:
                type = OptinStatus$Type.COMMUNICATION;
                break;
            case 4:
                type = OptinStatus$Type.CALENDAR;
                break;
            case 5:
                type = OptinStatus$Type.NOTIFICATIONS;
                break;
            case 6:
                type = OptinStatus$Type.LOGGING;
                break;
            case 7:
                type = OptinStatus$Type.LOCATION;
                break;
            default:
                OptinStatus$Type unknownType = OptinStatus$Type.TYPE_UNKNOWN;
                type = null;
                break;
        }
        return type != null;
    }
}
