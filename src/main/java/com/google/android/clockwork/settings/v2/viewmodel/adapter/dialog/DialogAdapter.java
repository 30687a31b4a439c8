/*
 * Base for dialog adapters, holding a name and a visibility flag that starts false. Subclasses
 * write the mutable _isVisibleState, while observers read isVisibleState, a read-only view of the
 * same flow, so both report the same value.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Base class for all dialog adapters */
public abstract class DialogAdapter {
    public final String name;
    public final MutableStateFlow<Boolean> _isVisibleState;
    public final StateFlow<Boolean> isVisibleState;
    public final List<Object> dialogAdapters;

    public DialogAdapter(final String name) {
        this.name = name;
        _isVisibleState = StateFlowKt.MutableStateFlow(false);
        isVisibleState = FlowKt.asStateFlow(_isVisibleState);
        // No child adapters by default; getDialogAdapters returns this empty list.
        dialogAdapters = EmptyList.INSTANCE;
    }

    public List<Object> getDialogAdapters() {
        return dialogAdapters;
    }

    /** Closes the dialog. */
    public void hide() {
        _isVisibleState.setValue(false);
    }
}
