/*
 * Collects the component names of services and a receiver in the settings package, and builds
 * explicit intents for the time service. Each ComponentName pairs the settings package name with a
 * fully qualified class name in this package. Because a time intent carries both an action and an
 * explicit component, it is delivered to TimeService alone, whatever other components declare
 * matching intent filters. Some components are public constants for use by other classes, while
 * the time, locale and doze components are private to this class. All the intents and names are
 * plain values; nothing here starts a service or sends a broadcast.
 */
package com.google.android.clockwork.settings;

import android.content.ComponentName;
import android.content.Intent;

/**
 * Utility class for creating Intents for settings.
 */
public class SettingsIntents {

    private static final ComponentName TIME_SERVICE_COMPONENT =
            new ComponentName("com.google.android.apps.wearable.settings",
                              "com.google.android.clockwork.settings.TimeService");

    public static final ComponentName AIRPLANE_MODE_SERVICE_COMPONENT =
            new ComponentName("com.google.android.apps.wearable.settings",
                              "com.google.android.clockwork.settings.AirplaneModeService");

    public static final ComponentName SUNLIGHT_MODE_SERVICE_COMPONENT =
            new ComponentName("com.google.android.apps.wearable.settings",
                    "com.google.android.clockwork.settings.SunlightModeService");

    private static final ComponentName LOCALE_SERVICE_COMPONENT =
            new ComponentName("com.google.android.apps.wearable.settings",
                    "com.google.android.clockwork.settings.LocaleService");

    private static final ComponentName CONFIG_DOZE_SERVICE_COMPONENT =
            new ComponentName("com.google.android.apps.wearable.settings",
                    "com.google.android.clockwork.settings.ConfigureDozeService");

    public static final ComponentName RETAIL_SERVICE_COMPONENT =
            new ComponentName("com.google.android.apps.wearable.settings",
                    "com.google.android.clockwork.settings.RetailService");

    public static final ComponentName UPDATE_LOCK_SERVICE_COMPONENT =
            new ComponentName("com.google.android.apps.wearable.settings",
                    "com.google.android.clockwork.settings.UpdateLockHolderService");

    public static final ComponentName CONFIG_CHOSEN_APPS_SERVICE =
            new ComponentName("com.google.android.apps.wearable.settings",
                    "com.google.android.clockwork.settings.ConfigureChosenAppsService");

    public static final ComponentName COMPANION_MAC_ADDRESS_RECEIVER =
            new ComponentName("com.google.android.apps.wearable.settings",
                    "com.google.android.clockwork.settings.BluetoothCompanionReceiver");

    /**
     * Setting the component makes the intent explicit, so the action only selects what TimeService
     * should do.
     */
    private static Intent getBaseTimeIntent(String action) {
        return new Intent(action).setComponent(TIME_SERVICE_COMPONENT);
    }

    /**
     * Both timestamps are passed unchanged as long extras under the names currentTimeMillis and
     * sentAtTime; no adjustment or validation happens here.
     */
    public static Intent getSetTimeIntent(long currentTimeMillis, long sentAtTime) {
        return getBaseTimeIntent("com.google.android.clockwork.settings.SET_TIME")
                .putExtra("currentTimeMillis", currentTimeMillis)
                .putExtra("sentAtTime", sentAtTime);
    }

    /**
     * The time zone string is put in unchecked, so a null or unknown ID reaches TimeService as
     * given.
     */
    public static Intent getSetTimeZoneIntent(String tz) {
        return getBaseTimeIntent("com.google.android.clockwork.settings.SET_TIMEZONE")
                .putExtra("timezone", tz);
    }
}
