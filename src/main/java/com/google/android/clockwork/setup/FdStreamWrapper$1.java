/*
 * Runnable on AbstractCwRunnable, passing null as the base constructor's single argument.
 */
package com.google.android.clockwork.setup;

import com.google.android.clockwork.common.concurrent.AbstractCwRunnable;

class FdStreamWrapper$1 extends AbstractCwRunnable {
  protected FdStreamWrapper$1() {
    super(null);
  }

  @Override
  public final void run() {
    throw null;
  }
}
