/*
 * Holds a volatile cached value and the lock that subclasses share; clearing nulls the value under
 * that lock.
 */
package com.google.android.clockwork.common.suppliers;

public class LazySingletonSupplier {
  public volatile Object mValue;
  public final Object mValueLock = new Object();

  public void clearTestInstance() {
    synchronized (mValueLock) {
      mValue = null;
    }
  }
}
