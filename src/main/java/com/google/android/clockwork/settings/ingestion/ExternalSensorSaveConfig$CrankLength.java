package com.google.android.clockwork.settings.ingestion;

/**
 * Equality and hash depend only on crankLengthHalfMm, which is mutable. Changing it after
 * insertion into a hashed collection breaks lookup of that entry.
 */
public final class ExternalSensorSaveConfig$CrankLength extends ExternalSensorSaveConfig {
    public int crankLengthHalfMm;

    public ExternalSensorSaveConfig$CrankLength(int i) {
        super(i);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.crankLengthHalfMm);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExternalSensorSaveConfig$CrankLength)) {
            return false;
        }
        return this.crankLengthHalfMm == ((ExternalSensorSaveConfig$CrankLength) obj).crankLengthHalfMm;
    }

    @Override
    public final String toString() {
        return "CrankLength(crankLengthHalfMm=" + this.crankLengthHalfMm + ")";
    }
}
