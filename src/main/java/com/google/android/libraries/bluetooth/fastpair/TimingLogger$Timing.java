/*
 * Timing entry whose getters report zero times and a null name.
 */
package com.google.android.libraries.bluetooth.fastpair;

class TimingLogger$Timing {
    public long getExclusiveTime() {
        return 0L;
    }

    public String getName() {
        return null;
    }

    public long getTimestamp() {
        return 0L;
    }

    public long getTotalTime() {
        return 0L;
    }

    public boolean isStartTiming() {
        return !isEndTiming();
    }

    public boolean isEndTiming() {
        // String.equals(null) is false for any string, so this returns false and isStartTiming
        // returns true.
        return "END_LABEL".equals(null);
    }
}
