/*
 * Builds the NFC-not-available dialog model, handing the context straight to the
 * NfcNotAvailableViewModel constructor instead of setting it afterwards.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.clockwork.settings.v2.viewmodel.screens.dialogs.NfcNotAvailableViewModel

internal object NfcNotAvailableViewModelFactory : (ViewModelContext) -> NfcNotAvailableViewModel {
    override fun invoke(context: ViewModelContext): NfcNotAvailableViewModel {
        return NfcNotAvailableViewModel(context)
    }
}
