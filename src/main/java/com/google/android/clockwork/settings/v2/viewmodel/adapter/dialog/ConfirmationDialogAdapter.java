/*
 * Drives a confirmation dialog through the inherited visibility flow and runs caller callbacks on
 * its outcome. show stores the confirm and reject callbacks and makes the dialog visible, but only
 * while it is hidden, so a second show cannot replace the callbacks of an open dialog. confirm and
 * dismiss then run those callbacks, hiding the dialog first when autoHideEnabled is set.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;

import kotlin.jvm.functions.Function0;

/** Adapter for basic confirmation dialog */
public final class ConfirmationDialogAdapter extends DialogAdapter {

    public final StringResourceProvider.FromResource titleText;
    public final StringResourceProvider messageText;
    public final ConfirmationDialogType type;
    public final boolean autoHideEnabled;
    public Function0<kotlin.Unit> onConfirmAction;
    public Function0<kotlin.Unit> onRejectAction;

    public enum ConfirmationDialogType {
        TWO_BUTTON,
        ONE_BUTTON,
        NO_BUTTON
    }

    /**
     * Defaults to a two-button dialog that hides itself on confirm or dismiss.
     */
    public ConfirmationDialogAdapter(final String name, final StringResourceProvider.FromResource titleText, final StringResourceProvider messageText) {
        this(name, titleText, messageText, ConfirmationDialogType.TWO_BUTTON, true);
        return;
    }

    public ConfirmationDialogAdapter(final String name, final StringResourceProvider.FromResource titleText, final StringResourceProvider messageText, final ConfirmationDialogType type, final boolean autoHideEnabled) {
        super(name);
        this.titleText = titleText;
        this.messageText = messageText;
        this.type = type;
        this.autoHideEnabled = autoHideEnabled;
        return;
    }

    /**
     * Does nothing unless visible, so a repeated confirm after auto-hide runs the callback once;
     * with autoHideEnabled false the dialog stays shown and each call runs it again.
     */
    public final void confirm() {
        if ((Boolean) _isVisibleState.getValue()) {
            if (this.autoHideEnabled) {
                _isVisibleState.setValue(false);
            }
            if (this.onConfirmAction != null) {
                this.onConfirmAction.invoke();
            }
        }
    }

    /**
     * Unlike confirm, this runs even when the dialog is already hidden.
     */
    public final void dismiss() {
        if (this.autoHideEnabled) {
            _isVisibleState.setValue(false);
        }
        if (this.onRejectAction != null) {
            this.onRejectAction.invoke();
        }
    }

    public final void show(final Function0 onConfirmAction, final Function0 onRejectAction) {
        if (!(Boolean) _isVisibleState.getValue()) {
            this.onConfirmAction = onConfirmAction;
            this.onRejectAction = onRejectAction;
            _isVisibleState.setValue(true);
        }
    }
}
