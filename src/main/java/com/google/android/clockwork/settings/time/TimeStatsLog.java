/*
 * Holds no state or behavior; the class is empty.
 */
package com.google.android.clockwork.settings.time;

public class TimeStatsLog {
}
