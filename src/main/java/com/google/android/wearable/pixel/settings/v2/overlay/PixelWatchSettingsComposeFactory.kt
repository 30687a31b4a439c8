package com.google.android.wearable.pixel.settings.v2.overlay

import com.google.android.clockwork.settings.v2.overlay.ClockworkSettingsComposeFactory
import com.google.android.clockwork.settings.v2.ui.navigation.NavRouteProviderStore

/** Composable factory data for PW. */
class PixelWatchSettingsComposeFactory : ClockworkSettingsComposeFactory() {
  /**
   * The lazy delegate builds the overlay's store (its routes over the base ones) once and
   * returns that same instance afterwards.
   */
  override val navRouteProviderStore: NavRouteProviderStore by lazy {
    NavRouteProviderStoreInitializer().invoke()
  }
}
