package com.google.android.clockwork.settings;

import android.content.ComponentName;

/** Components that take the settings intents other parts of the watch send. */
public final class ExportedSettingsIntents {
    private static final String SETTINGS_PACKAGE = "com.google.android.apps.wearable.settings";
    private static final String HOME_PACKAGE = "com.google.android.wearable.app";

    public static final ComponentName TIME_SERVICE_COMPONENT =
            new ComponentName(SETTINGS_PACKAGE, "com.google.android.clockwork.settings.time.TimeService");

    public static final ComponentName AIRPLANE_MODE_SERVICE_COMPONENT =
            new ComponentName(SETTINGS_PACKAGE, "com.google.android.clockwork.settings.AirplaneModeService");

    /** Re-reads the phone's 12/24-hour format (action REEVALUATE_PHONE_24HR_FORMAT); in the home app. */
    public static final ComponentName TIME_FORMAT_SERVICE_COMPONENT =
            new ComponentName(HOME_PACKAGE, "com.google.android.clockwork.home.time.TimeFormatService");

    /** Re-reads the phone's time zone (action REEVALUATE_PHONE_TIME_ZONE); in the home app. */
    public static final ComponentName TIME_ZONE_CHANGE_SERVICE_WS_COMPONENT =
            new ComponentName(HOME_PACKAGE, "com.google.android.clockwork.home.time.TimeZoneChangeService");

    private ExportedSettingsIntents() {}
}
