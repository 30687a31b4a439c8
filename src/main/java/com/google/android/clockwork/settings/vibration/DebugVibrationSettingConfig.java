package com.google.android.clockwork.settings.vibration;

/** Debug configuration for vibration preferences on userdebug builds. */
class DebugVibrationSettingConfig {
  /**
   * Holds no state; the debug system properties are read directly in loadSettings.
   */
  public DebugVibrationSettingConfig() {}
}
