package com.google.android.clockwork.common.concurrent;

/**
 * Class that allows for a delayed specification of the Runnable that gets executed by an instance
 * of this class.
 */
public class WrappedCwRunnable extends AbstractCwRunnable {

  public Runnable mRunnable;

  /** The name is given up front, before the Runnable is specified. */
  public WrappedCwRunnable(String name) {
    super(name);
  }

  @Override
  public final void run() {
    // mRunnable must be assigned before run; while it is still null this throws
    // NullPointerException.
    mRunnable.run();
  }
}
