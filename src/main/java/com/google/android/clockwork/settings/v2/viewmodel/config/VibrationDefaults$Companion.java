/*
 * Stateless holder whose int constructor discards its argument and delegates.
 */
package com.google.android.clockwork.settings.v2.viewmodel.config;

public final class VibrationDefaults$Companion {
  private VibrationDefaults$Companion() {}

  public VibrationDefaults$Companion(int unused) {
    this();
  }
}
