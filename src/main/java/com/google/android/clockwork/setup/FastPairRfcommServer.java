/*
 * Tracks whether the Fast Pair RFCOMM server is stopped and tears it down through the injected
 * task executor. scheduleStop either stops at once, closing the executor and setting mIsStopped,
 * or schedules an immediate stop on a one-off scheduler thread. The constructor stores the
 * executor and the configuration.
 */
package com.google.android.clockwork.setup;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class FastPairRfcommServer {
  static final int EVENT_GROUP_DEVICE = 3;
  static final int DEVICE_EVENT_MODEL_ID = 1;
  static final int DEVICE_EVENT_BLE_ADDRESS = 2;

  static final UUID FAST_PAIR_RFCOMM_UUID =
      UUID.fromString("df21fe2c-2515-4fdb-8886-f12c4d67927c");

  /**
   * Starts true; while it is true, an immediate stop returns without closing the executor.
   */
  public final AtomicBoolean mIsStopped = new AtomicBoolean(true);

  public final FastPairConfiguration mFastPairConfiguration;
  public final FastPairRfcommServer$RfcommTaskExecutor mRfcommTaskExecutor;

  public FastPairRfcommServer(
    FastPairRfcommServer$RfcommDataWriter rfcommDataWriter, FastPairRfcommServer$RfcommTaskExecutor rfcommTaskExecutor, FastPairConfiguration fastPairConfiguration) {
    mRfcommTaskExecutor = rfcommTaskExecutor;
    mFastPairConfiguration = fastPairConfiguration;
  }

  public final synchronized void scheduleStop(long stopAfterMillis) {
    FastPairLogger.logWithSubTag("FastPairRfcommServer", "stop: stopAfterMillis = %d", stopAfterMillis);

    // The stopped check together with setting the flag afterwards means repeated immediate stops
    // close the executor only once until the flag is cleared.
    if (stopAfterMillis == 0) {
      if (mIsStopped.get()) {
        FastPairLogger.logWithSubTag("FastPairRfcommServer", "Server is already stopped. Ignoring stop request.");
        return;
      }
      FastPairLogger.logWithSubTag("FastPairRfcommServer", "closeServerSocket: mServerSocket = null");
      FastPairLogger.logWithSubTag("FastPairRfcommServer", "closeSocket. mSocket: socket-present = false");
      mRfcommTaskExecutor.close();

      mIsStopped.set(true);
    } else {
      ScheduledExecutorService scheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor();
      // The delayed task calls this synchronized method again with 0, so it waits for any call in
      // progress; a negative delay runs it at once.
      scheduledExecutorService.schedule(() -> {
        FastPairLogger.logWithSubTag("FastPairRfcommServer", "Schedule reached to stop RFCOMM server.");
        this.scheduleStop(0);
      }, stopAfterMillis, TimeUnit.MILLISECONDS);
      // By default shutdown does not cancel the delayed task already scheduled; it only lets the
      // helper thread end after that task runs.
      scheduledExecutorService.shutdown();
    }
  }
}
