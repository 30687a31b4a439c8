package com.google.android.clockwork.settings.v2.viewmodel.config;

public final class AudioBalanceLevel$Companion {
  private AudioBalanceLevel$Companion() {}

  /**
   * The int argument is ignored; it only adds a public constructor.
   */
  public AudioBalanceLevel$Companion(int unused) {
    this();
  }
}
