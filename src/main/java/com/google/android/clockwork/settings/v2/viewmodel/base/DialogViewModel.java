/*
 * Base class for dialog view models. It keeps the navigation context and a mutable state flow for
 * the dialog adapter, which starts at null. The first read of the lazy delegate runs the
 * subclass's initialize() once, under the lazy holder's lock, and only then returns a read-only
 * view of that flow.
 */
package com.google.android.clockwork.settings.v2.viewmodel.base;

import androidx.lifecycle.ViewModel;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.DialogAdapter;

import kotlin.Lazy;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** ViewModel for a dialog. */
public abstract class DialogViewModel extends ViewModel {
    public final ViewModelContext viewModelContext;
    public final MutableStateFlow<DialogAdapter> _dialogAdapter;
    public final Lazy dialogAdapter$delegate;

    public DialogViewModel(ViewModelContext viewModelContext) {
        this.viewModelContext = viewModelContext;
        _dialogAdapter = StateFlowKt.MutableStateFlow(null);
        // Initializes the dialog on first access and exposes the adapter as a read-only flow.
        dialogAdapter$delegate = kotlin.LazyKt.lazy(() -> {
                    initialize();
                    return FlowKt.asStateFlow(_dialogAdapter);
                });
    }

    /** The dialog to show; null while there is none. */
    public final StateFlow<DialogAdapter> getDialogAdapter() {
        return (StateFlow<DialogAdapter>) dialogAdapter$delegate.getValue();
    }

    /**
     * Runs at most once, before the read-only flow is first handed out, so it is the place to fill
     * _dialogAdapter.
     */
    public abstract void initialize();
}
