package com.google.android.clockwork.phone.common;

/** Contains constants that are exported to other packages. */
public final class ExportedConstants {
  /**
   * The private constructor prevents instantiation.
   */
  private ExportedConstants() {}
}
