package com.google.android.clockwork.settings.time;

/**
 * A wrapper mimicking a subset of native {@code android.os.SystemClock} methods.
 */
public interface Clock {
    /**
     * Return the realtime of the device, in milliseconds. Realtime includes sleep time, and is
     * useful for calculating elapsed time.
     *
     * @see android.os.SystemClock#elapsedRealtime()
     */
    public long elapsedRealtime();

    /**
     * Return the current time in milliseconds since the epoch.
     *
     * @see System#currentTimeMillis()
     */
    public long currentTimeMillis();
}
