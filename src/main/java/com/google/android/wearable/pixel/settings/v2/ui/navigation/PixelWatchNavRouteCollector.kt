package com.google.android.wearable.pixel.settings.v2.ui.navigation

import com.android.settingslib.metadata.FixedArrayMap.OrderedInitializer
import com.google.android.clockwork.settings.v2.ui.navigation.NavRouteProvider

/** Puts the watch layer's routes, in key order, into the route table being built. */
object PixelWatchNavRouteCollector {
  fun init(initializer: OrderedInitializer<String, NavRouteProvider>) {
    PixelWatchRouteInitializerConsumer().accept(initializer)
  }
}
