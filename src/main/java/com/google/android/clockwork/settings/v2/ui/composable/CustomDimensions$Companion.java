/*
 * Empty companion, whose int constructor only calls the private no-argument one.
 */
package com.google.android.clockwork.settings.v2.ui.composable;

public final class CustomDimensions$Companion {
  private CustomDimensions$Companion() {
  }

  public CustomDimensions$Companion(int marker) {
    this();
  }
}
