/*
 * getRoute pairs the stored arguments with a composable content object that carries the view model
 * factory, so both lateinit fields must be set before it is called.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.compose.runtime.internal.ComposableLambdaImpl

class ClockworkNavRouteCollectorInitInlinedNavRouteDefault21 : NavRouteProvider {
    lateinit var arguments: List<Any?>

    lateinit var viewModelFactory: (ViewModelContext) -> Any?

    override fun getRoute(): NavRoute {
        return ComposableRoute(arguments, ComposableLambdaImpl(-1895822826, true, ClockworkNavRouteCollectorInitInlinedNavRouteDefault21Content().apply {
            // The factory reference is copied when the route is built, so reassigning it later
            // affects only routes built afterwards.
            viewModelFactory = this@ClockworkNavRouteCollectorInitInlinedNavRouteDefault21.viewModelFactory
        }))
    }
}
