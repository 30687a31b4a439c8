package com.google.android.clockwork.settings.v2.viewmodel.util;

import kotlin.reflect.KProperty;

public final class Tracer$Companion$delegate$1 {
  /** Lazily creates the tracer once, using double-checked locking. */
  public final Tracer getValue(Object obj, KProperty kProperty) {
    ((Traceable) obj).getClass();
    kProperty.getClass();
    // The fast path reads the volatile field without locking. Rechecking under the lock stops two
    // threads from each creating a tracer.
    Tracer t = this.cachedTracer;
    if (t != null) {
      return t;
    }
    synchronized (this) {
      Tracer current = this.cachedTracer;
      if (current == null) {
        current = new Tracer((Traceable) obj, null);
        this.cachedTracer = current;
      }
      return current;
    }
  }

  public volatile Tracer cachedTracer;
}
