package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog;

import kotlinx.coroutines.flow.FlowKt__ShareKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Dialog adapter whose state starts at initialValue and can change afterwards only through
 * _uiState.
 */
public final class SuccessDialogAdapter extends DialogAdapter {
    public final SuccessDialogAdapter$SuccessDialogUiState initialValue;
    public final StateFlowImpl _uiState;
    public final ReadonlyStateFlow uiStateFlow;

    public SuccessDialogAdapter(String key, SuccessDialogAdapter$SuccessDialogUiState initialValue) {
        super(key);
        this.initialValue = initialValue;
        this._uiState = StateFlowKt.MutableStateFlow(initialValue);
        // Callers get a read-only view, so only this adapter can push new states.
        this.uiStateFlow = FlowKt__ShareKt.asStateFlow(this._uiState);
    }
}
