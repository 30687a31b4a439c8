package com.google.android.clockwork.setup;

/**
 * An interface for managing background tasks for the RFCOMM server, such as listening/accepting
 * connections and receiving/sending messages.
 */
interface FastPairRfcommServer$RfcommTaskExecutor {

  /**
   * Called from scheduleStop while the server's monitor is held.
   */
  void close();
}
