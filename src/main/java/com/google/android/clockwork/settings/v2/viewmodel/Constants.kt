package com.google.android.clockwork.settings.v2.viewmodel

/** Shared values of the v2 view models. */
object Constants {
  /** How long a state flow stays active after its last collector leaves (e.g. on rotation). */
  const val DefaultTimeoutInMillis = 5_000L
}
