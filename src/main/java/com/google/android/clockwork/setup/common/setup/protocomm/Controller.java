package com.google.android.clockwork.setup.common.setup.protocomm;

/** Controls a setup connection. */
public interface Controller {

  /** Controller Callback */
  interface Callback {

    /** Called on timeout */
    void onTimeout();

    /**
     * BaseController calls this after the reader starts and writes are allowed.
     */
    void onConnected();
  }

  /** Returns whether this is still connected */
  boolean isConnected();

  /** Start flow */
  void start();

  void stop();
}
