/*
 * Builds the overlay-not-available dialog model, passing the context to the
 * OverlayNotAvailableViewModel constructor rather than assigning viewModelContext afterwards.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.clockwork.settings.v2.viewmodel.screens.dialogs.OverlayNotAvailableViewModel

internal object OverlayNotAvailableViewModelFactory : (ViewModelContext) -> OverlayNotAvailableViewModel  {
    override fun invoke(context: ViewModelContext): OverlayNotAvailableViewModel  {
        return OverlayNotAvailableViewModel(context)
    }
}
