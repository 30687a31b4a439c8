/*
 * Supplies a composable route whose screen gets its view model from the factory assigned to this
 * provider.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

class ClockworkNavRouteCollectorNavRoute5Provider : NavRouteProvider {
  lateinit var arguments: List<NamedNavArgument>
  lateinit var viewModelFactory: (ViewModelContext) -> PreferenceListScreenViewModel

  /**
   * arguments must be assigned before this call; viewModelFactory is read inside the lambda, so a
   * later reassignment changes later renders.
   */
  override fun getRoute(): NavRoute =
    ComposableRoute(
      arguments = arguments,
      content = { viewModelContext -> ClockworkNavRouteCollectorNavRoute5Content(viewModelFactory)(viewModelContext) },
    )
}
