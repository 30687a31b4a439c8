/*
 * Builds a value on first request from an InstanceCreator and caches it in the inherited volatile
 * mValue, timing the creation in a Trace section named mName. The first get captures a context in
 * a LazySupplier, and later calls only null-check their context. Both the LazySupplier and the
 * value are created with double-checked locking on mValueLock. clearTestInstance resets both, so
 * the next get captures a new context and builds a new value.
 */
package com.google.android.clockwork.common.suppliers;

import android.content.Context;
import android.os.Trace;

import com.google.common.base.Supplier;

public final class LazyContextSupplier extends LazySingletonSupplier {
  public final String mName;
  public final InstanceCreator mInstanceCreator;
  /**
   * Volatile so the unlocked check in get sees a fully built LazySupplier.
   */
  public volatile LazySupplier mLazySupplier;

  /** Builds the value from the application context. */
  public interface InstanceCreator {
    Object createNewInstance(Context context);
  }

  public LazyContextSupplier(InstanceCreator instanceCreator, String name) {
    this.mInstanceCreator = instanceCreator;
    this.mName = name;
  }

  final class LazySupplier implements Supplier {
    public final LazyContextSupplier mSupplier;
    public final Context mApplicationContext;

    public LazySupplier(LazyContextSupplier lazySingletonContextSupplier, Context context) {
      this.mSupplier = lazySingletonContextSupplier;
      context.getClass();
      this.mApplicationContext = context;
    }

    @Override
    public final Object get() {
      return this.mSupplier.mInstanceCreator.createNewInstance(this.mApplicationContext);
    }
  }

  /** Also forgets the context, so the next get builds the value from the caller's context. */
  @Override
  public void clearTestInstance() {
    synchronized (mValueLock) {
      mLazySupplier = null;
      super.clearTestInstance();
    }
  }

  public final Object get(Context context) {
    context.getClass();
    {
      if (mLazySupplier == null) {
        Object lock = mValueLock;
        synchronized (lock) {
          LazySupplier lazySupplier = mLazySupplier;
          if (lazySupplier == null) {
            // Uses the application context when there is one, else the passed context itself.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
              lazySupplier = new LazySupplier(this, applicationContext);
              mLazySupplier = lazySupplier;
            } else {
              lazySupplier = new LazySupplier(this, context);
              mLazySupplier = lazySupplier;
            }
          }
        }
      }
    }
    LazySupplier lazySupplier = mLazySupplier;
    {
      String name = mName;
      Object value = mValue;
      // Fast path without the lock; the re-read under the lock stops two threads from both
      // creating the value.
      if (value != null) {
        return value;
      }
      Object lock = mValueLock;
      synchronized (lock) {
        Object currentValue = mValue;
        if (currentValue != null) {
          return currentValue;
        }
        Trace.beginSection(name);
        mValue = lazySupplier.get();
        Trace.endSection();
        // A null from the creator throws NullPointerException here, and because mValue is then
        // null the next get tries again.
        mValue.getClass();
        return mValue;
      }
    }
  }
}
