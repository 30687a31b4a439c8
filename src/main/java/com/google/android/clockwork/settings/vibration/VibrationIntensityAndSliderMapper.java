package com.google.android.clockwork.settings.vibration;

/** Defines mapping between vibration intensity value and slider position. */
class VibrationIntensityAndSliderMapper {

  public boolean mUsesMediumIntensityForTwoLevelMiddleSetting;

  /**
   * The flag comes from a boolean resource. The no-argument constructor leaves it false.
   */
  public VibrationIntensityAndSliderMapper(boolean mUsesMediumIntensityForTwoLevelMiddleSetting) {
    this.mUsesMediumIntensityForTwoLevelMiddleSetting = mUsesMediumIntensityForTwoLevelMiddleSetting;
  }

  public VibrationIntensityAndSliderMapper() {}
}
