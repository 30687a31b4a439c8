package com.google.android.clockwork.settings.v2.viewmodel.util;

public final class Tracer$Companion {

  /**
   * The int argument is ignored; it only selects this public constructor over the private one.
   */
  public Tracer$Companion(int i) {
    this();
  }

  private Tracer$Companion() {}
}
