package com.google.android.clockwork.common.time;

import com.google.android.clockwork.common.suppliers.LazyContextSupplier;

import java.util.TimeZone;

/** Default {@link Clock} using system time. */
public final class DefaultClock implements Clock {

  /**
   * Private, so instances come only through INSTANCE.
   */
  private DefaultClock() {}

  /**
   * Provide a DefaultClock with this call (this will create a DefaultClock if one isn't already
   * available): {@code Clock currentClock = DefaultClock.INSTANCE.get(Context);}
   */
  public static final LazyContextSupplier INSTANCE = new LazyContextSupplier(
          context -> new DefaultClock(),
          "Clock"
  );

  @Override
  public long getCurrentTimeMs() {
    // This is wall-clock time, so it can jump when the system clock is changed.
    return System.currentTimeMillis();
  }

  @Override
  public String getTimeZone() {
    // The default zone is read on every call, not cached here.
    return java.util.TimeZone.getDefault().getID();
  }
}
