package com.google.android.wearable.pixel.settings.v2.viewmodel.common;

/**
 * Determines the specific non-glanceable CUJ features supported on the device.
 */
public final class NonGlanceableSupport {
  /**
   * Whether the Buttons Menu feature is enabled.
   */
  public boolean buttonsMenuEnabled = false;

  /**
   * Indicates whether the device platform supports the "Reduce False Crown Input" setting.
   */
  public boolean showReduceFalseCrownInput = false;

  /**
   * Indicates whether the device platform supports the "Reduce False Touch" setting.
   */
  public boolean showReduceFalseTouch = false;
}
