package com.google.android.clockwork.settings.v2.ui.navigation

import android.app.Application

/**
 * A container class that holds essential dependencies for a ViewModel in the settings navigation
 * system.
 *
 * @property navigator The [Navigator] instance used for handling navigation actions.
 * @property screenArguments The [ScreenArguments] containing screen-specific data.
 */
data class ViewModelContext(
  @JvmField val application: Application,
  @JvmField val navigator: Navigator,
  @JvmField val screenArguments: ScreenArguments,
)
