/*
 * Provides a route that hands createViewModel a remembered factory lambda, which produces a
 * PreferenceListScreenViewModel for the current context. Both lateinit fields must be set first.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.compose.runtime.remember
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

class ClockworkNavRouteCollectorNavRouteDefault15 : NavRouteProvider {

    override fun getRoute(): NavRoute {
        return ComposableRoute(
            arguments,
        ) { context ->
            val clockworkFactory = remember(viewModelFactory, context) {
                {
                    // A null or differently typed factory result makes this cast throw.
                    viewModelFactory(context) as PreferenceListScreenViewModel
                }
            }
            createViewModel(clockworkFactory)
        }
    }

    lateinit var arguments: List<Any?>

    lateinit var viewModelFactory: (ViewModelContext) -> Any?
}
