package com.google.android.clockwork.settings.v2.viewmodel.util

/** Provides functionality typically required if a class logs messages. */
class Tracer(owner: Any, prefix: String?) {
  /** The simple class name, "Anonymous" for anonymous classes, prefixed with prefix and a dot. */
  @JvmField
  val tag: String =
    owner.javaClass.simpleName.ifEmpty { "Anonymous" }.let {
      if (prefix != null) "$prefix.$it" else it
    }

  companion object {
    /** A new delegate per use, so each owner gets its own tracer. */
    val delegate: TracerDelegate
      get() = TracerDelegate()

    fun delegate(): TracerDelegate = TracerDelegate()
  }
}
