/*
 * An immutable weight stored as kilograms together with the unit it is shown in; only the
 * displayed value depends on the unit.
 */
package com.google.android.clockwork.settings.health;

class Weight {
  public final Weight$WeightUnits mUnits;
  public final float mKilograms;

  public Weight(Weight$WeightUnits weightUnits, float kilograms) {
    this.mUnits = weightUnits;
    this.mKilograms = kilograms;
  }

  /**
   * Reads a value in the given unit, converting pounds to kilograms and keeping kilograms as they
   * are; for example, 150 lb becomes about 68.04 kg.
   */
  public static Weight inUnits(
      Weight$WeightUnits weightUnits, float value) {
    return weightUnits == Weight$WeightUnits.POUNDS
        ? new Weight(weightUnits, (float) (value * 0.453592f))
        : new Weight(weightUnits, value);
  }

  /**
   * Kilograms are floored and pounds are rounded; for example, 68.04 kg shows as 68 in KILOGRAMS
   * and as 150 in POUNDS.
   */
  public final int getValue() {
    return (int)
        (mUnits == Weight$WeightUnits.KILOGRAMS
            ? Math.floor(mKilograms)
            : Math.round(mKilograms / 0.453592f));
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof Weight)) {
      return false;
    }
    Weight weight = (Weight) obj;
    // Equal only when both the unit and the exact float kilograms match, so the same mass shown in
    // different units is not equal.
    return mUnits == weight.mUnits && mKilograms == weight.mKilograms;
  }

  @Override
  public final int hashCode() {
    return Float.hashCode(mKilograms) + (mUnits.hashCode() * 31);
  }

  @Override
  public final String toString() {
    Weight$WeightUnits weightUnits = mUnits;
    return java.lang.String.format(
        "Weight{kilograms=%f, units=%s, value=%d}",
        Float.valueOf(mKilograms),
        weightUnits,
        getValue());
  }
}
