/*
 * Immutable weight made of an integer value and its unit. Conversion always goes through whole
 * kilograms and then clamps to the target unit's minVal–maxVal range.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.health;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class Weight {
    public final int value;
    public final WeightUnit unit;

    public Weight(int value, WeightUnit weightUnit) {
        this.value = value;
        this.unit = weightUnit;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Weight)) {
            return false;
        }
        Weight other = (Weight) obj;
        // Equal only when both value and unit match; 68 kg and 150 lbs are not equal.
        return this.value == other.value && this.unit == other.unit;
    }

    public final int hashCode() {
        return (Integer.hashCode(this.value) * 31) + this.unit.hashCode();
    }

    public final String toString() {
        return "Weight(value=" + this.value + ", unit=" + this.unit + ")";
    }

    public final Weight toUnits(WeightUnit weightUnit) {
        WeightUnit kilogramUnit = WeightUnit.KG;
        WeightUnit currentUnit = this.unit;
        int kilograms = this.value;
        // Normalize to kilograms before converting to the target unit.
        if (currentUnit != kilogramUnit) {
            // Any unit other than KG is treated as pounds: 150 × 0.453592 = 68.04, which rounds to
            // 68.
            kilograms = MathKt.roundToInt(((double) kilograms) * 0.453592d);
        }
        switch (weightUnit) {
            case KG:
                return new Weight(RangesKt.coerceIn(kilograms, WeightUnit.KG.minVal, WeightUnit.KG.maxVal), WeightUnit.KG);
            case LBS:
                // 68 × 2.2046 = 149.9, which rounds to 150 before it is clamped to the pound
                // range.
                return new Weight(RangesKt.coerceIn(MathKt.roundToInt(((double) kilograms) * 2.2046244201837775d), WeightUnit.LBS.minVal, WeightUnit.LBS.maxVal), WeightUnit.LBS);
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
