package com.google.android.clockwork.common.concurrent;

import java.util.Objects;
import java.util.concurrent.Callable;

/** Class that wraps another {@link Callable} to make it into a {@link CwCallable}. */
public class WrappedCwCallable extends AbstractCwCallable {

  public final Callable mCallable;

  public WrappedCwCallable(Callable callable) {
    // Fails at construction rather than later, when call runs.
    Objects.requireNonNull(callable);
    mCallable = callable;
  }

  @Override
  public final Object call() throws Exception {
    // Any exception from the wrapped callable propagates unchanged.
    return mCallable.call();
  }
}
