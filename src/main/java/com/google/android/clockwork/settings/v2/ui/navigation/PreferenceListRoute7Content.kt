/*
 * Composable content for the route. It turns the view model context it receives into a provider
 * and passes that provider, not a built view model, to PreferenceListScreen.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

class PreferenceListRoute7Content(
    private val viewModelFactory: (ViewModelContext) -> PreferenceListScreenViewModel,
) : @Composable (ViewModelContext) -> Unit {
    @Composable
    override fun invoke(viewModelContext: ViewModelContext) {
        val viewModelProvider =
            remember(viewModelFactory, viewModelContext) {
                PreferenceListRoute7ViewModelProvider(
                    viewModelFactory = viewModelFactory,
                    viewModelContext = viewModelContext,
                )
            }
        PreferenceListScreen(viewModelProvider)
    }
}
