package com.google.android.clockwork.settings.v2.ui.navigation.deeplink

import android.content.Intent

/** Reads one route argument named [key] from a deep-link intent. */
open class ArgParser<T>(
  @JvmField val key: String,
  @JvmField val isRequired: Boolean,
  @JvmField val extractor: (Intent) -> T,
) {
  fun withRequire(): ArgParser<T> = ArgParser(key, true, extractor)
}
