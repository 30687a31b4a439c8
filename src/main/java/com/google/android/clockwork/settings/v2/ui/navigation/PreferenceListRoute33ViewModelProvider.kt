/*
 * Binds a view model factory to one view model context, so a caller can get its view model with no
 * arguments.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

class PreferenceListRoute33ViewModelProvider(
    private val viewModelFactory: (ViewModelContext) -> PreferenceListScreenViewModel,
    private val viewModelContext: ViewModelContext,
) : () -> PreferenceListScreenViewModel {
    /**
     * Nothing is cached, so every call runs the factory again.
     */
    override fun invoke(): PreferenceListScreenViewModel = viewModelFactory(viewModelContext)
}
