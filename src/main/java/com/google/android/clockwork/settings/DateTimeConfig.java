package com.google.android.clockwork.settings;

/** Date and time settings of the watch (automatic time, automatic time zone, 24-hour format). */
public interface DateTimeConfig {
    void set24HourMode(boolean enable);

    boolean isClockwork24HrTimeEnabled();

    void setAutoTime(int mode);

    int getClockworkAutoTimeMode();

    void setAutoTimeZone(int mode);

    int getClockworkAutoTimeZoneMode();

    void enableLocationTimeZoneDetection(boolean enable);

    boolean isLocationTimeZoneDetectionEnabled();
}
