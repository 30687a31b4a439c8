package com.google.android.clockwork.common.streams;

/** Common helpers related to common operations for input and output streams. */
public final class Streams {

  /**
   * Not instantiable; the class only holds static helpers.
   */
  private Streams() {}
}
