/*
 * Hands out one shared value under a single lock: a test override when one is set, otherwise the
 * stored Executors value, or an IllegalStateException when neither is present.
 */
package com.google.android.clockwork.common.suppliers;

import android.content.Context;

import com.google.android.clockwork.common.concurrent.Executors;

public final class InitializableSupplier {
  public final Object mLock = new Object();
  public Executors mValue;
  public Object mTestValue;

  @SuppressWarnings("unchecked")
  public final <T> T get(Context context) {
    // Fails fast with NullPointerException on a null context; the context is not otherwise used.
    context.getClass();
    return (T) get();
  }

  public void clearTestInstance() {
    synchronized (mLock) {
      mTestValue = null;
    }
  }

  public final Object get() {
    synchronized (mLock) {
      if (mTestValue != null) {
        return mTestValue;
      }
      Executors executors = mValue;
      if (executors == null) {
        throw new IllegalStateException("Value was not initialized");
      }
      return executors;
    }
  }

  public void setTestInstance(Object testValue) {
    synchronized (mLock) {
      mTestValue = testValue;
    }
  }
}
