package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NamedNavArgument

/** Provides a composable route whose content is built from [viewModelFactory]. */
class ClockworkNavRouteCollectorInitInlinedNavRouteDefault8(
    val arguments: List<NamedNavArgument>,
    val viewModelFactory: ViewModelContext.() -> Any
) : NavRouteProvider {
  // A new route is built on every access.
  override val route: NavRoute
    get() =
        ComposableRoute(
            arguments =
                arguments,
            content =
                composableLambdaInstance(
                    -1895822826,
                    true,
                    ClockworkNavRouteCollectorInitInlinedNavRouteDefault8Content(viewModelFactory)))
}
