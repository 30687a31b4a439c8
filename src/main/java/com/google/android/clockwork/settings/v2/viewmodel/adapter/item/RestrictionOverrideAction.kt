/*
 * Wraps a SwitchButtonPreference as a state transformation: each call hands the given
 * SwitchButtonUiState to the preference's applyRestrictionInfo and returns its result.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState

internal class RestrictionOverrideAction(private val preference: SwitchButtonPreference) :
    (SwitchButtonUiState) -> SwitchButtonUiState {
    override operator fun invoke(
        uiState: SwitchButtonUiState,
    ): SwitchButtonUiState = run {
        preference.applyRestrictionInfo(uiState)
    }
}
