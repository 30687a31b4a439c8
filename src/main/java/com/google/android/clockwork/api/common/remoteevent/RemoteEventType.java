/*
 * Lists the remote event kinds as protobuf enum constants, each carrying its wire number, with
 * UNRECOGNIZED holding -1. forNumber turns a number back into a constant and returns null outside
 * 0 to 12, and RemoteEventTypeVerifier uses that null to judge range.
 */
package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.Internal;

public enum RemoteEventType implements Internal.EnumLite {
    EVENT_TYPE_UNKNOWN(0),
    EVENT_TYPE_ACCOUNT_DEEPLINK(1),
    EVENT_TYPE_OTA_NOTIFICATION(2),
    EVENT_TYPE_PHOTO_PICKER_DEEPLINK(3),
    EVENT_TYPE_BATTERY_FULLY_CHARGED(4),
    EVENT_TYPE_WATCH_OFF_CHARGER(5),
    EVENT_TYPE_SEND_SMS(6),
    EVENT_TYPE_LOCALE_SETTINGS_DEEPLINK(7),
    EVENT_TYPE_COMPANION_APP_UPGRADE_REQUEST(8),
    EVENT_TYPE_START_REMOTE_ACTIVITY(9),
    EVENT_TYPE_CHARGING_ERROR(10),
    EVENT_TYPE_NOTIFICATION_COOLDOWN_DEEPLINK(11),
    EVENT_TYPE_BEDTIME_SCHEDULE_DEEPLINK(12),
    UNRECOGNIZED(-1);

    /**
     * Wire number passed to the constructor; it is -1 only for UNRECOGNIZED.
     */
    public final int value;

    /**
     * Returns value unchanged, so UNRECOGNIZED gives -1 instead of failing.
     */
    @Override
    public final int getNumber() {
        return value;
    }

    static {
        // Class initialization creates a RemoteEventType$1 and discards it.
        new RemoteEventType$1();
    }

    RemoteEventType(int i) { this.value = i; }

    /**
     * For example, forNumber(6) gives EVENT_TYPE_SEND_SMS, while 13 or -1 give null; UNRECOGNIZED
     * is never returned.
     */
    public static RemoteEventType forNumber(int i) {
        switch (i) {
            case 0: return EVENT_TYPE_UNKNOWN;
            case 1: return EVENT_TYPE_ACCOUNT_DEEPLINK;
            case 2: return EVENT_TYPE_OTA_NOTIFICATION;
            case 3: return EVENT_TYPE_PHOTO_PICKER_DEEPLINK;
            case 4: return EVENT_TYPE_BATTERY_FULLY_CHARGED;
            case 5: return EVENT_TYPE_WATCH_OFF_CHARGER;
            case 6: return EVENT_TYPE_SEND_SMS;
            case 7: return EVENT_TYPE_LOCALE_SETTINGS_DEEPLINK;
            case 8: return EVENT_TYPE_COMPANION_APP_UPGRADE_REQUEST;
            case 9: return EVENT_TYPE_START_REMOTE_ACTIVITY;
            case 10: return EVENT_TYPE_CHARGING_ERROR;
            case 11: return EVENT_TYPE_NOTIFICATION_COOLDOWN_DEEPLINK;
            case 12: return EVENT_TYPE_BEDTIME_SCHEDULE_DEEPLINK;
            default: return null;
        }
    }
}
