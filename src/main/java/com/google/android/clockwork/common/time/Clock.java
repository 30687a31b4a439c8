package com.google.android.clockwork.common.time;

/** Clock to get wall clock time. */
public interface Clock extends MonotoneClock {

    /** Returns the current time in milliseconds. */
    long getCurrentTimeMs();

    /**
     * DefaultClock reports the JVM default time zone's ID here.
     */
    String getTimeZone();
}
