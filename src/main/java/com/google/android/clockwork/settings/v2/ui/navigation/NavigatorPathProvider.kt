package com.google.android.clockwork.settings.v2.ui.navigation

/** The navigation path that [com.google.android.clockwork.settings.v2.common.LogUtil] logs: the routes of the back stack. */
internal class NavigatorPathProvider : () -> List<Any?> {
  override fun invoke(): List<Any?> = CurrentBackStackRoutes().invoke().toList()
}
