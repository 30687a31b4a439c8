/*
 * Concrete compose factory that supplies a ClockworkNavRouteProviderStore, built on first read and
 * then reused, and wraps screen content in GoogleMaterialTheme.
 */
package com.google.android.clockwork.settings.v2.overlay

import androidx.compose.runtime.Composable
import com.google.android.clockwork.settings.v2.ui.navigation.ClockworkNavRouteProviderStore
import com.google.android.clockwork.settings.v2.ui.navigation.NavRouteProviderStore
import com.google.android.clockwork.settings.v2.ui.theme.GoogleMaterialTheme

open class ClockworkSettingsComposeFactory : SettingsComposeFactory() {

  override val navRouteProviderStore: NavRouteProviderStore by lazy {
    ClockworkNavRouteProviderStore()
  }

  @Composable
  override fun Theme(block: @Composable () -> Unit) {
    // The caller's content is passed unchanged as the theme's content.
    GoogleMaterialTheme(content = block)
  }
}
