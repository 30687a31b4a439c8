/*
 * Builds one statsd event from an atom id and two int fields, in that order, and hands it to
 * StatsLog in a single static call.
 */
package com.google.android.apps.wearable.settings;

import android.util.StatsEvent;
import android.util.StatsLog;

public abstract class WearSettingsStatsLog {
    public static void write(int tag, int value1, int value2) {
        StatsEvent.Builder builder = StatsEvent.newBuilder();
        builder.setAtomId(tag);
        builder.writeInt(value1);
        builder.writeInt(value2);
        builder.usePooledBuffer();
        StatsLog.write(builder.build());
    }
}
