/*
 * Supplies a navigation route that passes the given navigation arguments through and shows
 * PreferenceListRoute33Content, which holds the view model factory.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NamedNavArgument
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

class PreferenceListRoute33(
    private val arguments: List<NamedNavArgument>,
    private val viewModelFactory: (ViewModelContext) -> PreferenceListScreenViewModel,
) : NavRouteProvider {

    /**
     * Each read of this property builds a new ComposableRoute and a new content object; nothing is
     * stored between reads.
     */
    override val route: NavRoute
        get() =
            ComposableRoute(
                arguments,
                ComposableLambdaImpl(
                    -1895822826,
                    true,
                    PreferenceListRoute33Content(
                        viewModelFactory = viewModelFactory,
                    ),
                ),
            )
}
