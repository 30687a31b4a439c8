/*
 * Declares the server-side switches and tunables the host reads. Each is a GservicesValue built
 * from a "cw:"-prefixed key name and a default value. Other code reads these static constants for
 * logging flags, time sync, notification ranking, stream audit and caching, battery thresholds,
 * accessibility options and store links. Static fields initialize in textual order, so
 * DEFAULT_CALENDAR_PACKAGE_NAMES must stay declared above CALENDAR_APP_PACKAGE_LIST, whose default
 * joins that array with commas and no spaces. Durations are millisecond longs, e.g. 12 * 60 * 60 *
 * 1000L is 43,200,000 ms (twelve hours) and 1000L * 60 * 60 * 24 is 86,400,000 ms (one day).
 */
package com.google.android.clockwork.host;

import android.text.TextUtils;

import com.google.android.gsf.GservicesValue;

import java.util.concurrent.TimeUnit;

/** Lists all the GServices keys the host uses. */
public final class GKeys {
    /**
     * Companion logging switch. It is on by default and turns off only when the server sets the
     * key to false.
     */
    public static final GservicesValue<Boolean> COMPANION_LOGGING_ENABLED = GservicesValue.value(
            "cw:companion_logging_enabled", true);
    /**
     * The sense is inverted: true disables the companion hotword. The false default leaves it
     * enabled.
     */
    public static final GservicesValue<Boolean> COMPANION_DISABLE_HOTWORD = GservicesValue.value(
            "cw:disable_companion_hotword", false);
    /**
     * Tutorial video id supplied by the server. The default is an empty string, not null.
     */
    public static final GservicesValue<String> COMPANION_TUTORIAL_YOUTUBE_VIDEO_ID =
            GservicesValue.value("cw:companion_tutorial_youtube_video_id", "");

    /**
     * Home logging switch, on by default and independent of the debug flag below.
     */
    public static final GservicesValue<Boolean> HOME_LOGGING_ENABLED = GservicesValue.value(
            "cw:home_logging_enabled", true);
    /**
     * Extra debug logging for home, off unless the server enables it. It is a separate key, so it
     * can be on while HOME_LOGGING_ENABLED is off.
     */
    public static final GservicesValue<Boolean> HOME_DEBUG_LOGGING_ENABLED = GservicesValue.value(
            "cw:home_debug_logging_enabled", false);

    /**
     * Caching of log data for Now, enabled by default.
     */
    public static final GservicesValue<Boolean> NOW_LOG_CACHING_ENABLED = GservicesValue.value(
            "cw:now_log_caching_enabled", true);

    /**
     * Determines how often we schedule a time sync job. This job samples the time offset of the
     * device clock and syncs up with the host clock.
     */
    public static final GservicesValue<Long> GSERVICES_KEY_TIME_SYNC_PERIOD_MS = GservicesValue
            .value("cw:time_sync_period_ms", 12 * 60 * 60 * 1000L);

    /**
     * Controls the maximum amount of latency that our time syncing algorithm aims for.
     */
    public static final GservicesValue<Long> GSERVICES_KEY_TIME_SYNC_MAX_LATENCY_MS = GservicesValue
            .value("cw:time_sync_max_latency_ms", 2 * 1000L);

    /**
     * Determines how many further attempts to make if a particular time sync attempt failed.
     */
    public static final GservicesValue<Integer> GSERVICES_KEY_TIME_SYNC_IMPROVEMENT_ATTEMPTS =
            GservicesValue.value("cw:time_sync_improvement_attempts", 3);

    // System Notifications
    public static final GservicesValue<String> DEFAULT_VIBRATION_PATTERN = GservicesValue
            .value("cw:default_vibration_pattern", "0, 150");

    /**
     * The sense is inverted and the default is true, so the unread UI stays hidden unless the
     * server sends false.
     */
    public static final GservicesValue<Boolean> DISABLE_UNREAD_UI = GservicesValue
            .value("cw:disable_unread_ui", true);

    /**
     * A separate key from DISABLE_UNREAD_UI, so the defaults leave unread ranking active while the
     * unread UI is disabled.
     */
    public static final GservicesValue<Boolean> DISABLE_UNREAD_RANKING = GservicesValue
            .value("cw:disable_unread_ranking", false);

    /**
     * The GService that controls the ranking of notifications between apps.
     */
    public static final GservicesValue<String> PACKAGE_RANKING = GservicesValue
            .value("cw:package_ranking", "");

    /**
     * The character used to delimit the ranking in PACKAGE_RANKING.
     */
    public static final GservicesValue<String> PACKAGE_RANKING_SEPARATOR = GservicesValue
            .value("cw:package_ranking_separator", ",");

    /**
     * The value that controls the ranking for a package not present in PACKAGE_RANKING.
     */
    public static final GservicesValue<String> PACKAGE_RANKING_UNKNOWN_PACKAGE = GservicesValue
            .value("cw:package_ranking_unknown_package", "unknown_package");

    /**
     * Languages supported by follow-on apps.
     */
    public static final GservicesValue<String> FOLLOW_ON_SUPPORTED_LANGUAGES =
            GservicesValue.value("cw:follow_on_supported_languages", "en:-1");
    /**
     * Locales supported by follow-on apps.
     */
    public static final GservicesValue<String> FOLLOW_ON_SUPPORTED_LOCALES =
            GservicesValue.value("cw:follow_on_supported_locales", "");

    /**
     * Allows incoming-call handling while the device charges, and is on by default. A server value
     * of false turns it off.
     */
    public static final GservicesValue<Boolean> ENABLE_INCOMING_CALL_WHILE_CHARGING =
            GservicesValue.value("cw:enable_incoming_call_while_charging", true);

    // Wearable Store keys.
    public static final GservicesValue<String> BROWSE_WEAR_APPS_URL = GservicesValue.value(
            "cw:browse_wear_apps_url",
            "https://play.google.com/store/apps/collection/promotion_30008f2_io_android_wear");

    /**
     * The watch-face counterpart of BROWSE_WEAR_APPS_URL. The server can replace the default store
     * link without a code change.
     */
    public static final GservicesValue<String> BROWSE_WEAR_WATCH_FACES_URL = GservicesValue.value(
            "cw:browse_wear_watch_faces_url",
            "https://play.google.com/store/apps/collection/promotion_3000f68_wear_watch_faces");

    /** Whether multiple "nodes" can be displayed on the home screen. Defaults to {@code false}. */
    public static final GservicesValue<Boolean> ENABLE_MULTINODE_UI =
            GservicesValue.value("cw:enable_multinode_ui", false);

    /** How often we are allowed to write updates to disk on a given key. */
    public static final GservicesValue<Long> NOTIFICATION_TIME_TRACKING_WRITE_THROTTLE_MS =
            GservicesValue.value("cw:notification_time_tracking_write_throttle_ms",
                    1000L * 60 * 60);

    /** For how long to keep notification times in the tracker. */
    public static final GservicesValue<Long> NOTIFICATION_TIME_TRACKING_DURATION_MS =
            GservicesValue.value("cw:notification_time_tracking_duration_ms",
                    1000L * 60 * 60 * 24);

    // Stream Audit

    /** Whether Stream Audit is enabled at all. Defaults to {@code false}. */
    public static final GservicesValue<Boolean> STREAM_AUDIT_ENABLED =
            GservicesValue.value("cw:stream_audit_enabled", false);
    /** How often the stream audit runs (in milliseconds). */
    public static final GservicesValue<Long> STREAM_AUDIT_INTERVAL_MS =
            GservicesValue.value("cw:stream_audit_interval_ms", 1000L * 15);
    /** How many stream audit log entries to store. */
    public static final GservicesValue<Integer> STREAM_AUDIT_LOG_ENTRY_COUNT =
            GservicesValue.value("cw:stream_audit_log_entry_count", 10000);

    /** The number of consecutive failures encountered before showing the user a notification. */
    public static final GservicesValue<Integer> STREAM_AUDIT_FAILURE_COUNT_TO_NOTIFY =
            GservicesValue.value("cw:stream_audit_failure_count_to_notify", 3);

    /** Defaults to true. */
    public static final GservicesValue<Boolean> STREAM_AUDIT_FIX_B_18377176 =
            GservicesValue.value("cw:stream_audit_fix_b_18377176", true);

    /**
     * If true, will transform large stream items. Defaults to {@code true}.
     */
    public static final GservicesValue<Boolean> STREAM_ITEM_LIGHTENING_ENABLED =
            GservicesValue.value("cw:stream_lightening_enabled", true);
    /** How many stream items to store loaded in memory. */
    public static final GservicesValue<Integer> STREAM_HEAVY_ITEM_CACHE_SIZE =
            GservicesValue.value("cw:stream_heavy_item_cache_size", 8);
    /** How many stream items to store loaded in memory when the device is in low memory mode. */
    public static final GservicesValue<Integer> STREAM_LOW_MEMORY_HEAVY_ITEM_CACHE_SIZE =
            GservicesValue.value("cw:stream_low_memory_heavy_item_cache_size", 4);

    /** Whether should we warn user if watch has not yet synced with companion. */
    public static final GservicesValue<Boolean> NOTIF_SYNC_STOPPED_WARNING_ENABLED =
            GservicesValue.value("cw:notif_sync_stopped_warning_enabled", true);

    /** Package names of the default calendar apps. */
    private static final String[] DEFAULT_CALENDAR_PACKAGE_NAMES = new String[] {
            "com.google.android.calendar",
            "com.android.calendar",
            "com.htc.calendar"
    };

    /**
     * Comma delimited list of package names for the allowed calendar apps.
     */
    public static final GservicesValue<String> CALENDAR_APP_PACKAGE_LIST = GservicesValue.value(
            "cw:calendar_app_packages", TextUtils.join(",", DEFAULT_CALENDAR_PACKAGE_NAMES));

    /**
     * Battery level at which to show the "battery low" notification.
     */
    public static final GservicesValue<Integer> BATTERY_NOTIFICATION_HIGH_THRESHOLD =
            GservicesValue.value("cw:battery_notification_high_threshold", 15);

    /**
     * Battery level at which to show the "battery very low" notification.
     */
    public static final GservicesValue<Integer> BATTERY_NOTIFICATION_LOW_THRESHOLD =
            GservicesValue.value("cw:battery_notification_low_threshold", 5);

    /**
     * Whether or not to enable gesture control.
     */
    public static final GservicesValue<Boolean> GESTURE_CONTROL_ENABLED =
            GservicesValue.value("cw:gesture_control_enabled", false);

    /**
     * Whether or not to show a {@code Mute} action on dismissable notifications.
     */
    public static final GservicesValue<Boolean> SHOW_MUTE_ACTION_ON_DISMISSABLE_NOTIFICATIONS =
            GservicesValue.value("cw:show_mute_actions_on_dismissable_notifications", true);

    /** Whether or not to allow non-system activities as watch faces. */
    public static final GservicesValue<Boolean> ALLOW_NON_SYSTEM_ACTIVITIES_AS_WATCH_FACES =
            GservicesValue.value("cw:allow_non_system_activities_as_watch_faces", true);

    /** The number of extra recent watch faces to provide in the watch face picker .*/
    public static final GservicesValue<Integer> MAX_NUM_WATCH_FACE_PICKER_RECENTS =
            GservicesValue.value("cw:max_num_watch_face_picker_recents", 3);

    /** Show accessibility settings for color-inversion on the companion. */
    public static final GservicesValue<Boolean> SHOW_ACCESSIBILITY_SETTING_COLOR_INVERSION =
            GservicesValue.value("cw:show_accessibility_setting_color_inversion", false);

    /** Show accessibility settings for large-text on the companion. */
    public static final GservicesValue<Boolean> SHOW_ACCESSIBILITY_SETTING_LARGE_TEXT =
            GservicesValue.value("cw:show_accessibility_setting_large_text", false);

    /** Show accessibility settings for magnification on the companion. */
    public static final GservicesValue<Boolean> SHOW_ACCESSIBILITY_SETTING_MAGNIFICATION =
            GservicesValue.value("cw:show_accessibility_setting_magnification", false);

    /**
     * Override for the maximum system storage threshold, in megabytes.
     */
    public static final GservicesValue<Integer> SYS_STORAGE_THRESHOLD_MAX_MEGABYTES_OVERRIDE =
            GservicesValue.value("cw:sys_storage_threshold_max_megabytes_overrides", 250);

    /**
     * Whether watch face picker logging is enabled.
     */
    public static final GservicesValue<Boolean> WATCH_FACE_LOGGING_ENABLED =
            GservicesValue.value("cw:watch_face_logging_enabled", false);

    /**
     * Whether a delayed removed broadcast for packages is handled.
     */
    public static final GservicesValue<Boolean> HANDLE_DELAYED_PACKAGE_REMOVED_BROADCAST =
            GservicesValue.value("cw:handle_delayed_package_removed_broadcast", false);

    /**
     * Controls adjustment of the minimum update threshold for Now.
     */
    public static final GservicesValue<Long> NOW_FASTEST_PUSH_THRESHOLD_MS = GservicesValue.value(
            "cw:now_min_update_threshold_ms", TimeUnit.MINUTES.toMillis(5));
}
