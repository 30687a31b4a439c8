/*
 * Builds a composable entry point from a view model factory and passes PreferenceListScreen a
 * creator that builds the view model only when called.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

// Remembers a view model creator for the given context and renders the route with it.
public class ClockworkNavRouteCollectorNavRouteDefault12Content(
  private val viewModelFactory: (ViewModelContext) -> PreferenceListScreenViewModel
) {
  @Composable
  public operator fun invoke(viewModelContext: ViewModelContext) {
    // Keyed on factory and context, so a changed context yields a new creator while an unchanged
    // pair keeps the remembered one.
    val factory = remember(viewModelFactory, viewModelContext) {
                    // Only the creator is constructed here, and the factory stays uncalled until
                    // the creator runs.
                    ClockworkNavRouteCollectorNavRouteDefault12ViewModelCreator(viewModelFactory=viewModelFactory, viewModelContext=viewModelContext)
                  }
    PreferenceListScreen(factory)
  }
}
