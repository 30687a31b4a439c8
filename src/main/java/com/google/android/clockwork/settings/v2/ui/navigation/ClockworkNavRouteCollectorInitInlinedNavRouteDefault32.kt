/*
 * Turns the stored argument list and view-model factory into a ComposableRoute, whose composable
 * body is a Default32Content built around that factory.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NamedNavArgument

/**
 * [NavRouteProvider] whose composable content builds its view model with [viewModelFactory].
 */
public class ClockworkNavRouteCollectorInitInlinedNavRouteDefault32(
  private val arguments: List<NamedNavArgument>,
  private val viewModelFactory: @ExtensionFunctionType Function1<ViewModelContext, Object>,
) : NavRouteProvider {
  /**
   * Each call builds a new content object and lambda; nothing is cached between calls.
   */
  public override fun getRoute(): NavRoute {
    val factory = viewModelFactory
    val content = ClockworkNavRouteCollectorInitInlinedNavRouteDefault32Content(factory)
    val lambda = ComposableLambdaImpl(-1895822826, true, content)
    return ComposableRoute(arguments, lambda)
  }
}
