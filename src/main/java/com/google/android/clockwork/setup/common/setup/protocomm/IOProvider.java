package com.google.android.clockwork.setup.common.setup.protocomm;

import java.io.Closeable;

/** Used to obtain read/write objects for reading/writing to a device. */
public interface IOProvider extends Closeable {

  /** Callback for obtaining readers/writers. */
  interface Callback {

    /** Called on timeout */
    void onTimeout();

    /**
     * BaseController keeps the result's reader and writer only if it is still running.
     */
    void onReady(Result result);
  }

  /** Result of an IOProvider connection. */
  final class Result {
    public Reader reader;
    public Writer writer;
  }
}
