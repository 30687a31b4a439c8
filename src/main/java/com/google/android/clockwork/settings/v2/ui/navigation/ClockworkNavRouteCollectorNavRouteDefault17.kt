/*
 * Returns a ComposableRoute whose content remembers, for each factory and context pair, a lambda
 * that builds a PreferenceListScreenViewModel and passes it to createViewModel.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.compose.runtime.remember
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

class ClockworkNavRouteCollectorNavRouteDefault17 : NavRouteProvider {

    override fun getRoute(): NavRoute {
        return ComposableRoute(
            arguments,
        ) { context ->
            val clockworkFactory = remember(viewModelFactory, context) {
                {
                    viewModelFactory(context) as PreferenceListScreenViewModel
                }
            }
            createViewModel(clockworkFactory)
        }
    }

    /**
     * Must be assigned before getRoute, which reads it immediately to build the route.
     */
    lateinit var arguments: List<Any?>

    lateinit var viewModelFactory: (ViewModelContext) -> Any?
}
