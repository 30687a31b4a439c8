package com.google.android.clockwork.common.concurrent;

import java.util.concurrent.ThreadPoolExecutor;

/** Thread pools shared by executors. */
final class SharedThreadPools {
  /**
   * Public and non-final, so they stay null until a caller assigns them.
   */
  public ThreadPoolExecutor mUserThreadPool;
  public ThreadPoolExecutor mBackgroundThreadPool;

  public SharedThreadPools() {}

  /** Enum of all the thread pools */
  enum ThreadPool {
    /**
     * Used as a pool name in logs and toString.
     */
    USER,
    BACKGROUND,
    SCHEDULED_BACKGROUND;
  }
}
