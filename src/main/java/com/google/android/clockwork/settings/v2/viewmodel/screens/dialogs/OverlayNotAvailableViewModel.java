/*
 * Shows a one-button confirmation dialog telling the user the overlay permission is unavailable.
 * initialize builds the title and message from string resources and creates two navigate-back
 * callbacks tied to this view model. It registers them on the adapter, then publishes the adapter
 * through the dialog adapter flow for the screen to display.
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
 * Dialog to show when the overlay permission is not available on device
 */
public final class OverlayNotAvailableViewModel extends DialogViewModel {
    @Override
    public final void initialize() {
        StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.dialog_title_overlay_permission, ArraysKt.toList(new Object[0]));
        StringResourceProvider.FromResource message = new StringResourceProvider.FromResource(R.string.dialog_text_overlay_permission, ArraysKt.toList(new Object[0]));
        ConfirmationDialogAdapter confirmationDialogAdapter = new ConfirmationDialogAdapter("OVERLAY_PERMISSION_NOT_AVAILABLE", title, message, ConfirmationDialogAdapter.ConfirmationDialogType.ONE_BUTTON, false);
        // Both callbacks navigate back, so confirming or dismissing the dialog leaves the screen
        // the same way; classId 0 and 1 only tell the two instances apart.
        OverlayNotAvailableNavigateBack onConfirm = new OverlayNotAvailableNavigateBack((byte) 0);
        onConfirm.viewModel = this;
        OverlayNotAvailableNavigateBack onReject = new OverlayNotAvailableNavigateBack((byte) 1);
        onReject.viewModel = this;
        confirmationDialogAdapter.show(onConfirm, onReject);
        // Published only after show has been called with both callbacks.
        this._dialogAdapter.setValue(confirmationDialogAdapter);
    }

    public OverlayNotAvailableViewModel(ViewModelContext context) {
        super(context);
    }
}
