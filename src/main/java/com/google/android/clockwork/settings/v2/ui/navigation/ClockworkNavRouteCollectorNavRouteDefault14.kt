/*
 * Builds a navigation route whose composable content creates a PreferenceListScreenViewModel from
 * the injected factory. Assign both lateinit fields before calling getRoute.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.compose.runtime.remember
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

class ClockworkNavRouteCollectorNavRouteDefault14 : NavRouteProvider {

    override fun getRoute(): NavRoute {
        return ComposableRoute(
            arguments,
        ) { context ->
            val clockworkFactory = remember(viewModelFactory, context) {
                {
                    // The cast throws if the factory returns null or another type. The remembered
                    // lambda is rebuilt only when the factory or the context changes.
                    viewModelFactory(context) as PreferenceListScreenViewModel
                }
            }
            createViewModel(clockworkFactory)
        }
    }

    lateinit var arguments: List<Any?>

    lateinit var viewModelFactory: (ViewModelContext) -> Any?
}
