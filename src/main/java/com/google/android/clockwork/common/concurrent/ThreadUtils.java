package com.google.android.clockwork.common.concurrent;

/** Handle thread names for the common concurrent framework. */
public final class ThreadUtils {
  private ThreadUtils() {}

  // Volatile ensures other thread sees change of this flag.
  public static volatile boolean sThreadChecksEnabled = true;

  public static String getName(Thread thread, CwNamed named) {
    // For example, thread "main" and name "sync" give "main-sync". A null thread or named throws
    // NullPointerException.
    return thread.getName() + "-" + named.getName();
  }

  /** Enables or disables thread checks. */
  public static void setThreadChecksEnabled(boolean enabled) {
    sThreadChecksEnabled = enabled;
  }

}
