package com.google.android.clockwork.settings.system;

import android.app.AlarmManager;
import android.app.time.TimeManager;
import android.app.time.UnixEpochTime;
import android.os.SystemClock;
import android.util.Log;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** Sets the watch's date and time by hand and formats the current time zone. */
public final class DateTimeSettingsHelper {
    private static final String TAG = "DateTimeSettings";

    private DateTimeSettingsHelper() {}

    public static void debugLog(String message) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, message);
        }
    }

    /** Moves {@code calendar} to the given date (month 0-based), keeping its time of day. */
    private static long dateMillis(Calendar calendar, int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTimeInMillis();
    }

    /** Moves {@code calendar} to the given time of day, at second 0. */
    private static long timeMillis(Calendar calendar, int hour, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Tells the platform time detector about a date the user chose. */
    public static void setManualDate(Calendar calendar, TimeManager timeManager, int year, int month, int day) {
        long when = dateMillis(calendar, year, month, day);
        debugLog("setManualDate: " + when);
        timeManager.setManualTime(new UnixEpochTime(SystemClock.elapsedRealtime(), when));
    }

    /** Sets the wall clock to a date the user chose. */
    public static void setDate(Calendar calendar, AlarmManager alarmManager, int year, int month, int day) {
        long when = dateMillis(calendar, year, month, day);
        // AlarmManager.setTime takes only values that fit in an int of seconds.
        if (when / 1000 < Integer.MAX_VALUE) {
            alarmManager.setTime(when);
        }
    }

    public static void setManualTime(TimeManager timeManager, int hour, int minute) {
        long when = timeMillis(Calendar.getInstance(), hour, minute);
        debugLog("setManualTime: " + when);
        timeManager.setManualTime(new UnixEpochTime(SystemClock.elapsedRealtime(), when));
    }

    public static void setTime(AlarmManager alarmManager, int hour, int minute) {
        long when = timeMillis(Calendar.getInstance(), hour, minute);
        if (when / 1000 < Integer.MAX_VALUE) {
            alarmManager.setTime(when);
        }
    }

    /** "GMT+05:30 India Standard Time": the zone's offset at {@code now}, then its display name. */
    public static String getTimeZoneOffsetAndName(TimeZone timeZone, Calendar now) {
        int offsetMinutes = timeZone.getOffset(now.getTimeInMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        boolean daylight = timeZone.inDaylightTime(now.getTime());
        return String.format(Locale.getDefault(), "GMT%c%02d:%02d %s", sign, offsetMinutes / 60,
                offsetMinutes % 60, timeZone.getDisplayName(daylight, TimeZone.LONG, Locale.getDefault()));
    }
}
