package com.google.android.clockwork.common.streams;

/** Listener for state changes on a Stream, whether it's a StreamReader or StreamWriter. */
public interface StreamStateListener {

  /** Signals state change of the stream. */
  void onStreamStateChanged();

  /** Signals error state of the stream. */
  void onError();
}
