/*
 * Wraps the arguments and a view model factory into a ComposableRoute. Set both fields before
 * calling getRoute, because reading an unassigned lateinit property throws.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.compose.runtime.remember
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

class ClockworkNavRouteCollectorNavRouteDefault16 : NavRouteProvider {

    override fun getRoute(): NavRoute {
        return ComposableRoute(
            arguments,
        ) { context ->
            val clockworkFactory = remember(viewModelFactory, context) {
                {
                    // Throws unless the factory returns a non-null PreferenceListScreenViewModel.
                    viewModelFactory(context) as PreferenceListScreenViewModel
                }
            }
            createViewModel(clockworkFactory)
        }
    }

    lateinit var arguments: List<Any?>

    lateinit var viewModelFactory: (ViewModelContext) -> Any?
}
