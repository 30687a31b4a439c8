package com.google.android.wearable.pixel.settings.v2.ui.navigation

import com.android.settingslib.metadata.FixedArrayMap
import com.google.android.clockwork.settings.v2.ui.navigation.ClockworkNavRouteProviderStore

class PixelWatchNavRouteProviderStore : ClockworkNavRouteProviderStore() {
  /**
   * The map is built once, on first access.
   */
  override val routes by lazy {
    // Capacity is 12 plus the count of true flags, here 14.
    val generatedRoutes =
      FixedArrayMap(12 + listOf(true, true).count { it }) { PixelWatchNavRouteCollector.init(it) }
    // Merge the generated routes into the base routes.
    super.routes.merge(generatedRoutes)
  }
}
