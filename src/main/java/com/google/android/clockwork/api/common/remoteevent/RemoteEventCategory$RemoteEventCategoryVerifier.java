/*
 * Tells protobuf lite whether an int is a known RemoteEventCategory number. It maps 0, 1 and 2 to
 * their constants and every other number to null, then tests for null.
 */
package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.Internal;

final class RemoteEventCategory$RemoteEventCategoryVerifier implements Internal.EnumVerifier {
    static {
        new RemoteEventCategory$RemoteEventCategoryVerifier();
    }

    private RemoteEventCategory$RemoteEventCategoryVerifier() {
    }

    @Override
    public final boolean isInRange(int number) {
        RemoteEventCategory result;
        switch (number) {
            case 0:
                result = RemoteEventCategory.EVENT_CATEGORY_UNKNOWN;
                break;
            case 1:
                result = RemoteEventCategory.EVENT_CATEGORY_DEEPLINK;
                break;
            case 2:
                result = RemoteEventCategory.EVENT_CATEGORY_NOTIFICATION;
                break;
            // Any other number, such as 3 or -1, leaves result null, so isInRange returns false.
            default:
                result = null;
                break;
        }
        return result != null;
    }
}
