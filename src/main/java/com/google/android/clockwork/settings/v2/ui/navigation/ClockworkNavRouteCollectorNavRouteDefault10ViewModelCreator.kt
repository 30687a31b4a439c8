/*
 * Pairs a fixed view model context with a factory and exposes them as a function that takes no
 * arguments.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

public class ClockworkNavRouteCollectorNavRouteDefault10ViewModelCreator(
  private val viewModelFactory: (ViewModelContext) -> PreferenceListScreenViewModel,
  private val viewModelContext: ViewModelContext,
) : () -> PreferenceListScreenViewModel {
  /**
   * Each call runs the factory again, so repeated calls may produce distinct view models.
   */
  override fun invoke(): PreferenceListScreenViewModel =
    viewModelFactory(viewModelContext)
}
