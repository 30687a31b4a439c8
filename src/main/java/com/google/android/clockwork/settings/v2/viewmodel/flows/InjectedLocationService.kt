package com.google.android.clockwork.settings.v2.viewmodel.flows

import android.content.ComponentName

/**
 * Data class for the Injected LocationService.
 */
@ConsistentCopyVisibility
data class InjectedLocationService internal constructor(
  val key: String,
  val title: String,
  val summary: String?,
  val isEnabled: Boolean,
  val serviceComponent: ComponentName,
  val settingsActivityComponent: ComponentName,
)
