package com.google.android.clockwork.settings.ingestion;

/**
 * Equality and hash depend only on wheelCircumferenceMm, which is mutable. Changing it after
 * insertion into a hashed collection breaks lookup of that entry.
 */
public final class ExternalSensorSaveConfig$WheelSize extends ExternalSensorSaveConfig {
    public int wheelCircumferenceMm;

    public ExternalSensorSaveConfig$WheelSize(int i) {
        super(i);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.wheelCircumferenceMm);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExternalSensorSaveConfig$WheelSize)) {
            return false;
        }
        return this.wheelCircumferenceMm == ((ExternalSensorSaveConfig$WheelSize) obj).wheelCircumferenceMm;
    }

    @Override
    public final String toString() {
        return "WheelSize(wheelCircumferenceMm=" + this.wheelCircumferenceMm + ")";
    }
}
