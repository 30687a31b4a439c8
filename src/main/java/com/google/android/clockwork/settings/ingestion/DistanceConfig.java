/*
 * Value holder for a wheel circumference, compared and hashed by that single int, so two configs
 * with the same circumference are equal.
 */
package com.google.android.clockwork.settings.ingestion;

public final class DistanceConfig implements ExternalSensorConfig {
    public final int wheelCircumferenceMm;

    public DistanceConfig(int wheelCircumferenceMm) {
        this.wheelCircumferenceMm = wheelCircumferenceMm;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DistanceConfig)) {
            return false;
        }
        // Only the circumference counts; null and other config types are unequal.
        return this.wheelCircumferenceMm == ((DistanceConfig) obj).wheelCircumferenceMm;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.wheelCircumferenceMm);
    }

    @Override
    public String toString() {
        return "DistanceConfig(wheelCircumferenceMm=" + this.wheelCircumferenceMm + ')';
    }
}
