/*
 * Backs a Tracer property declared with by: the first read builds one Tracer for the owner with no
 * prefix, and later reads return that same Tracer.
 */
package com.google.android.clockwork.settings.v2.viewmodel.util

import kotlin.reflect.KProperty

class TracerDelegate {
  @Volatile private var cachedTracer: Tracer? = null

  /** Lazily creates the tracer once, using double-checked locking. */
  operator fun getValue(owner: Any, kProperty: KProperty<*>): Tracer {
    cachedTracer?.let { return it }
    synchronized(this) {
      return cachedTracer ?: Tracer(owner, null).also { cachedTracer = it }
    }
  }
}
