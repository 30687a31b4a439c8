/*
 * Immutable height kept as a raw integer plus a unit: inches for imperial, centimetres for metric.
 * Conversions pass through whole centimetres and clamp to 12–107 inches or MIN_CM–MAX_CM.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.health;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class Height {
    public final int feet;
    public final int inches;
    public final int rawValue;
    public final HeightUnit unit;

    public Height(int rawValue, HeightUnit heightUnit) {
        this.rawValue = rawValue;
        this.unit = heightUnit;
        if (heightUnit == HeightUnit.IMPERIAL) {
            // Imperial heights are stored in inches.
            this.feet = rawValue / 12;
            this.inches = rawValue % 12;
            return;
        } else {
            this.feet = 0;
            this.inches = 0;
        }
    }

    public final int toCentimeters() {
        switch (this.unit) {
            case IMPERIAL:
                // Rounds to the nearest centimetre: 70 × 2.54 = 177.8, so 178.
                return MathKt.roundToInt(((float) this.rawValue) * 2.54f);
            case METRIC:
                return this.rawValue;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Compares only rawValue and unit, so 70 inches and 178 cm are not equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Height)) {
            return false;
        }
        Height other = (Height) obj;
        return this.rawValue == other.rawValue && this.unit == other.unit;
    }

    public final int hashCode() {
        return (Integer.hashCode(this.rawValue) * 31) + this.unit.hashCode();
    }

    public final String toString() {
        return "Height(rawValue=" + this.rawValue + ", unit=" + this.unit + ")";
    }

    public final Height toUnits(HeightUnit heightUnit) {
        switch (heightUnit) {
            case IMPERIAL:
                int centimeters = toCentimeters();
                // 178 cm ÷ 2.54 = 70.08, rounded to 70 inches; results outside 12–107 are clamped
                // to the nearer bound.
                return new Height(RangesKt.coerceIn(MathKt.roundToInt(((float) centimeters) / 2.54f), 12, 107), HeightUnit.IMPERIAL);
            case METRIC:
                int metricCentimeters = toCentimeters();
                // A metric source is returned as it is, except when it is clamped to 30–272 cm.
                return new Height(RangesKt.coerceIn(metricCentimeters, HeightKt.MIN_CM, HeightKt.MAX_CM), HeightUnit.METRIC);
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
