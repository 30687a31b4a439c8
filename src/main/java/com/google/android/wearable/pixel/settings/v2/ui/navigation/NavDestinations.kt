package com.google.android.wearable.pixel.settings.v2.ui.navigation

import com.google.android.clockwork.settings.v2.ui.navigation.NavRouteProvider

/** The watch layer's destinations that are not built from a view model. */
object NavDestinations {
  /** The watch's developer options (a legacy screen). */
  @JvmField val PwDeveloperOptions: NavRouteProvider = `NavDestinations$PwDeveloperOptions`.INSTANCE
}
