/*
 * Serves the base store's routes with the Pixel Watch generated routes merged in, and computes the
 * merged map only once, on first use.
 */
package com.google.android.wearable.pixel.settings.v2.ui.navigation

import com.android.settingslib.metadata.FixedArrayMap
import com.google.android.clockwork.settings.v2.ui.navigation.ClockworkNavRouteProviderStore
import com.google.android.clockwork.settings.v2.ui.navigation.NavRouteProvider

class PixelWatchNavRouteProviderStore : ClockworkNavRouteProviderStore() {
  private val mergedRoutes by lazy {
    // The capacity is 12 plus the count of true entries, so 14, and
    // PixelWatchNavRouteCollector.init fills the entries.
    val generatedRoutes =
      FixedArrayMap<String, NavRouteProvider>(12 + listOf(true, true).count { it }) { PixelWatchNavRouteCollector.init(it) }
    // Merge the generated routes into the base routes.
    @Suppress("UNCHECKED_CAST")
    (super.getRoutes() as FixedArrayMap<String, NavRouteProvider>).merge(generatedRoutes)
  }

  override fun getRoutes(): FixedArrayMap<*, *> = mergedRoutes
}
