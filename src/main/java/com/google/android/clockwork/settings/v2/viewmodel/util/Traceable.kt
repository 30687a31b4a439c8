package com.google.android.clockwork.settings.v2.viewmodel.util

/** Marks a class that requires logging. */
interface Traceable {
  val tracer: Tracer
}
