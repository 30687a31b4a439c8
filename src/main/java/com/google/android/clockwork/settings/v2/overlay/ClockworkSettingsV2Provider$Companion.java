/*
 * Empty companion, whose int constructor just delegates to the private one.
 */
package com.google.android.clockwork.settings.v2.overlay;

public final class ClockworkSettingsV2Provider$Companion {
  private ClockworkSettingsV2Provider$Companion() {
  }

  public ClockworkSettingsV2Provider$Companion(int marker) {
    this();
  }
}
