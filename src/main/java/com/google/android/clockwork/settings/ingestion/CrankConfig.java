/*
 * Value holder for a crank length, compared and hashed by that single int, so equal lengths give
 * equal configs.
 */
package com.google.android.clockwork.settings.ingestion;

public final class CrankConfig implements ExternalSensorConfig {
    public final int crankLengthHalfMm;

    public CrankConfig(int crankLengthHalfMm) {
        this.crankLengthHalfMm = crankLengthHalfMm;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CrankConfig)) {
            return false;
        }
        // Only the length is compared; null or any other ExternalSensorConfig type is unequal.
        return this.crankLengthHalfMm == ((CrankConfig) obj).crankLengthHalfMm;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.crankLengthHalfMm);
    }

    @Override
    public String toString() {
        return "CrankConfig(crankLengthHalfMm=" + this.crankLengthHalfMm + ')';
    }
}
