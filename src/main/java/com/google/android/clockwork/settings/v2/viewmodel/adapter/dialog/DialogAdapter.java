package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.FlowKt__ShareKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.StateFlowKt;

/** Base class for all dialog adapters */
public abstract class DialogAdapter {
    public final String name;
    /**
     * Starts false. Subclasses write here, while observers read the read-only view below.
     */
    public final StateFlowImpl _isVisibleState;
    public final ReadonlyStateFlow isVisibleState;
    public final EmptyList dialogAdapters;

    public DialogAdapter(final String name) {
        this.name = name;
        _isVisibleState = StateFlowKt.MutableStateFlow(false);
        isVisibleState = FlowKt__ShareKt.asStateFlow(_isVisibleState);
        dialogAdapters = EmptyList.INSTANCE;
    }

    /**
     * No nested dialogs by default. Subclasses override this to expose the dialogs their items
     * own.
     */
    public List getDialogAdapters() {
        return dialogAdapters;
    }
}
