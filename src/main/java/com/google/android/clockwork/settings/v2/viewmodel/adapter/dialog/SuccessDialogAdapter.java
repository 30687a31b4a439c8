/*
 * A dialog adapter, identified by its key, that holds observable success-dialog state. The initial
 * state seeds a mutable state flow, and a read-only view of that flow is exposed for collectors.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SuccessDialogAdapter extends DialogAdapter {
    public final SuccessDialogAdapter$SuccessDialogUiState initialValue;
    public final MutableStateFlow<SuccessDialogAdapter$SuccessDialogUiState> _uiState;
    public final StateFlow<SuccessDialogAdapter$SuccessDialogUiState> uiStateFlow;

    public SuccessDialogAdapter(String key, SuccessDialogAdapter$SuccessDialogUiState initialValue) {
        super(key);
        this.initialValue = initialValue;
        this._uiState = StateFlowKt.MutableStateFlow(initialValue);
        // This view is backed by _uiState, so every value set there reaches collectors of
        // uiStateFlow.
        this.uiStateFlow = FlowKt.asStateFlow(this._uiState);
    }
}
