package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NamedNavArgument
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

/** Provides a composable route showing a preference list screen built from [viewModelFactory]. */
class ClockworkNavRouteCollectorInitInlinedNavRouteDefault9(
    val arguments: List<NamedNavArgument>,
    val viewModelFactory: ViewModelContext.() -> PreferenceListScreenViewModel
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
                    ClockworkNavRouteCollectorInitInlinedNavRouteDefault9Content(viewModelFactory)))
}
