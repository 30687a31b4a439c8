/*
 * Value holder of five float multipliers for scroll padding and for title and subtitle horizontal
 * padding. equals, hashCode and toString all cover every one of the five fields. A static default_
 * instance is filled in by the static initializer.
 */
package com.google.android.clockwork.settings.v2.ui.composable;

public final class CustomDimensions {
  public static final CustomDimensions$Companion Companion = new CustomDimensions$Companion(0);
  /**
   * The reference is final but the fields are public and mutable, so writing to
   * default_.scrollTopMultiplier changes the one shared default for every reader.
   */
  public static final CustomDimensions default_;

  public float scrollHorizontalPaddingMultiplier;
  public float scrollTopMultiplier;
  public float scrollBottomMultiplier;
  public float titleHorizontalPaddingMultiplier;
  public float subtitleHorizontalPaddingMultiplier;

  @Override
  public final String toString() {
    return "CustomDimensions(scrollHorizontalPaddingMultiplier=" + this.scrollHorizontalPaddingMultiplier + ", scrollTopMultiplier=" + this.scrollTopMultiplier + ", scrollBottomMultiplier=" + this.scrollBottomMultiplier + ", titleHorizontalPaddingMultiplier=" + this.titleHorizontalPaddingMultiplier + ", subtitleHorizontalPaddingMultiplier=" + this.subtitleHorizontalPaddingMultiplier + ")";
  }

  @Override
  public final int hashCode() {
    // Polynomial hash over the five fields in declaration order,
    // ((((h1*31+h2)*31+h3)*31+h4)*31+h5), where int overflow simply wraps.
    int result = Float.hashCode(this.scrollHorizontalPaddingMultiplier);
    result = result * 31 + Float.hashCode(this.scrollTopMultiplier);
    result = result * 31 + Float.hashCode(this.scrollBottomMultiplier);
    result = result * 31 + Float.hashCode(this.titleHorizontalPaddingMultiplier);
    result = result * 31 + Float.hashCode(this.subtitleHorizontalPaddingMultiplier);
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    // Identity shortcut that skips the five field comparisons.
    if (this == o) {
      return true;
    } else if (!(o instanceof CustomDimensions)) {
      return false;
    } else {
      CustomDimensions dimensions = (CustomDimensions) o;
      // Float.compare rather than == makes NaN equal to NaN and 0.0f differ from -0.0f, which
      // keeps equals consistent with Float.hashCode.
      if (Float.compare(this.scrollHorizontalPaddingMultiplier, dimensions.scrollHorizontalPaddingMultiplier) != 0) {
         return false;
      } else if (Float.compare(this.scrollTopMultiplier, dimensions.scrollTopMultiplier) != 0) {
         return false;
      } else if (Float.compare(this.scrollBottomMultiplier, dimensions.scrollBottomMultiplier) != 0) {
         return false;
      } else if (Float.compare(this.titleHorizontalPaddingMultiplier, dimensions.titleHorizontalPaddingMultiplier) != 0) {
         return false;
      } else {
         // The last field decides the result directly once the first four have matched.
         return Float.compare(this.subtitleHorizontalPaddingMultiplier, dimensions.subtitleHorizontalPaddingMultiplier) == 0;
      }
    }
  }

  static {
    // Fields are set one by one on a fresh instance, and default_ is assigned only after all five
    // hold their values.
    CustomDimensions dimensions = new CustomDimensions();

    dimensions.scrollHorizontalPaddingMultiplier = 0.052F;
    dimensions.scrollTopMultiplier = 0.1664F;
    dimensions.scrollBottomMultiplier = 0.3646F;
    dimensions.titleHorizontalPaddingMultiplier = 0.12F;
    dimensions.subtitleHorizontalPaddingMultiplier = 0.0416F;
    default_ = dimensions;
  }
}
