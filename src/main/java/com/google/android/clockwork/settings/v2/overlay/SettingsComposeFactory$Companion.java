package com.google.android.clockwork.settings.v2.overlay;

/**
 * Holds no state; the int constructor argument is ignored.
 */
public final class SettingsComposeFactory$Companion {
  private SettingsComposeFactory$Companion() {
  }

  public SettingsComposeFactory$Companion(int marker) {
    this();
  }
}
