package com.google.android.clockwork.setup;

/** OEM-specific data needed to perform setup operations. */
public abstract class OemSetupData {

  /** System property holding the watch hardware color. */
  static final String WATCH_HARDWARE_COLOR_PROPERTY = "ro.boot.hardware.color";
}
