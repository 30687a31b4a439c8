/*
 * Takes a Height, the parameter type of HeightPickerDialogAdapter.onConfirmAction, and ignores it,
 * since invoke does nothing.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog

import com.google.android.clockwork.settings.v2.viewmodel.screens.health.Height

class HeightPickerConfirmLambda : (Height) -> Unit{
    override fun invoke(height: Height) {
    }
}
