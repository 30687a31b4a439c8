package com.google.android.clockwork.common.setup;

/** Constants exported by the OptIn API. */
public final class OptinConstants {

  /**
   * Not instantiable, because the class only serves as a constants holder.
   */
  private OptinConstants() {}
}
