/*
 * Abstract supplier of the navigation route store and the theme wrapper for composable screens.
 */
package com.google.android.clockwork.settings.v2.overlay

import androidx.compose.runtime.Composable
import com.google.android.clockwork.settings.v2.ui.navigation.NavRouteProviderStore

abstract class SettingsComposeFactory {

  abstract val navRouteProviderStore: NavRouteProviderStore

  @Composable
  abstract fun Theme(block: @Composable () -> Unit)

  companion object {
    // Reading it before assignment throws.
    @JvmStatic
    lateinit var factory: SettingsComposeFactory
  }
}
