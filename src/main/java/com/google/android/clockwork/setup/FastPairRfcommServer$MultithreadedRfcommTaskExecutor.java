/*
 * Holds the RFCOMM server's three executors and shuts down every one still set when close is
 * called.
 */
package com.google.android.clockwork.setup;

import java.util.concurrent.ExecutorService;

final class FastPairRfcommServer$MultithreadedRfcommTaskExecutor implements FastPairRfcommServer$RfcommTaskExecutor {
  public ExecutorService mControllerExecutor;
  public ExecutorService mAcceptExecutor;
  public ExecutorService mSendMessageExecutor;

  private FastPairRfcommServer$MultithreadedRfcommTaskExecutor() {
  }

  @Override
  public final void close() {
    FastPairLogger.logWithSubTag("FastPairRfcommServer", "shutdownExecutors");
    // shutdown lets already submitted tasks finish, and nulling each field makes a repeated close
    // skip it, so a second call only logs the header line.
    if (mControllerExecutor != null) {
      FastPairLogger.logWithSubTag("FastPairRfcommServer", "Shutting down an active controllerExecutor.");
      mControllerExecutor.shutdown();
      mControllerExecutor = null;
    }
    if (mAcceptExecutor != null) {
      FastPairLogger.logWithSubTag("FastPairRfcommServer", "Shutting down an active acceptExecutor.");
      mAcceptExecutor.shutdown();
      mAcceptExecutor = null;
    }
    if (mSendMessageExecutor != null) {
      FastPairLogger.logWithSubTag("FastPairRfcommServer", "Shutting down an active sendMessageExecutor.");
      mSendMessageExecutor.shutdown();
      mSendMessageExecutor = null;
    }
  }
}
