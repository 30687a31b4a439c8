package com.google.android.clockwork.common.streams;

/** Callback mechanism for listening to events for a single write operation on a StreamWriter. */
public interface StreamWriter$Callback {
  /**
   * Called whenever the passed-in OutputStream has been written and flushed to successfully.
   */
  void onWriteComplete();
}
