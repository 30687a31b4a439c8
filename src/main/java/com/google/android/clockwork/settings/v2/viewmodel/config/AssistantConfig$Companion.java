/*
 * Stateless holder; its int constructor ignores the argument and delegates.
 */
package com.google.android.clockwork.settings.v2.viewmodel.config;

public final class AssistantConfig$Companion {
  private AssistantConfig$Companion() {}

  public AssistantConfig$Companion(int unused) {
    this();
  }
}
