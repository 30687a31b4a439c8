/*
 * Defers view model creation: invoke applies the stored factory to the stored context and casts
 * the result.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

class ClockworkNavRouteCollectorInitInlinedNavRouteDefault26ViewModelLambda : Function0<Any?> {
    lateinit var viewModelFactory: (ViewModelContext) -> Any?

    lateinit var viewModelContext: ViewModelContext

    override fun invoke(): PreferenceListScreenViewModel? {
        // A null result passes the cast, and any other non-null type throws ClassCastException.
        return viewModelFactory(viewModelContext) as PreferenceListScreenViewModel?
    }
}
