/*
 * Holds a height as centimeters plus the unit it was entered in or should be shown in.
 */
package com.google.android.clockwork.settings.health;

/** Immutable Height value class. */
class Height {

    public final HeightUnits mUnits;
    // Stored in centimeters regardless of mUnits.
    public final float mCentimeters;

    public Height(HeightUnits units, float centimeters) {
        mUnits = units;
        mCentimeters = centimeters;
    }

    public static Height inUnits(HeightUnits heightUnits, float heightUnitAmount) {
        // Only FEET is converted; any other unit is taken as already in centimeters. Example: 5.5
        // feet gives 5.5 × 30.48 = 167.64 cm.
        float cm = heightUnits == HeightUnits.FEET ? heightUnitAmount * 30.48f : heightUnitAmount;
        return new Height(heightUnits, cm);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Height)) {
            return false;
        }
        Height height = (Height) o;
        // Exact unit and float comparison, so the same length held in feet and in centimeters
        // gives two unequal values.
        return this.mUnits == height.mUnits && this.mCentimeters == height.mCentimeters;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(mCentimeters) + mUnits.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "Height{centimeters=" + mCentimeters + ", units=" + mUnits + "}";
    }

    enum HeightUnits {
        CENTIMETERS,
        FEET;

        private HeightUnits() {
        }
    }
}
