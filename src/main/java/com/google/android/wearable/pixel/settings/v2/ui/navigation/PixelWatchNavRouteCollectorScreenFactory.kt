/*
 * Turns a (ViewModelContext) -> Any? function into a no-argument PreferenceListScreenViewModel
 * supplier; both properties must be set before invoke.
 */
package com.google.android.wearable.pixel.settings.v2.ui.navigation

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

internal class PixelWatchNavRouteCollectorScreenFactory(
    private val classId: Byte
) : () -> PreferenceListScreenViewModel {

    lateinit var viewModelContext: ViewModelContext

    lateinit var viewModelFactory: (ViewModelContext) -> Any?

    override fun invoke(): PreferenceListScreenViewModel {
        // A null result, or one that is not a PreferenceListScreenViewModel, makes this cast
        // throw.
        return viewModelFactory(viewModelContext) as PreferenceListScreenViewModel
    }
}
