/*
 * Shows a one-button confirmation dialog telling the user NFC is unavailable. initialize builds
 * the title and message from string resources and creates two navigate-back callbacks tied to this
 * view model. It registers them on the adapter, then publishes the adapter through the dialog
 * adapter flow so the screen can display it.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.dialogs;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter.ConfirmationDialogType;
import com.google.android.clockwork.settings.v2.viewmodel.base.DialogViewModel;

import kotlin.collections.ArraysKt;

/**
 * Dialog to show when NFC is not available on device
 */
public final class NfcNotAvailableViewModel extends DialogViewModel {
    @Override
    public final void initialize() {
        StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.nfc_not_available_title, ArraysKt.toList(new Object[0]));
        StringResourceProvider.FromResource message = new StringResourceProvider.FromResource(R.string.nfc_not_available, ArraysKt.toList(new Object[0]));
        ConfirmationDialogAdapter confirmationDialogAdapter = new ConfirmationDialogAdapter("NFC_NOT_AVAILABLE", title, message, ConfirmationDialogAdapter.ConfirmationDialogType.ONE_BUTTON, false);
        // Both callbacks navigate back, so confirming or dismissing the dialog leaves the screen
        // the same way; classId 0 and 1 only tell the two instances apart.
        NfcNotAvailableNavigateBack onConfirm = new NfcNotAvailableNavigateBack((byte) 0);
        onConfirm.viewModel = this;
        NfcNotAvailableNavigateBack onReject = new NfcNotAvailableNavigateBack((byte) 1);
        onReject.viewModel = this;
        confirmationDialogAdapter.show(onConfirm, onReject);
        // Published only after show has been called with both callbacks.
        this._dialogAdapter.setValue(confirmationDialogAdapter);
    }

    public NfcNotAvailableViewModel(ViewModelContext context) {
        super(context);
    }
}
