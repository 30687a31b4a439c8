/*
 * A value object for the message a success dialog shows. Its equality, hash code and string form
 * all come from the single messageText field.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource;

public final class SuccessDialogAdapter$SuccessDialogUiState {
    public StringResourceProvider.FromResource messageText;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessDialogAdapter$SuccessDialogUiState)) {
            return false;
        }
        // States match when their messageText values are equal, even if they are distinct objects,
        // which keeps hashCode consistent with equals.
        return this.messageText.equals(((SuccessDialogAdapter$SuccessDialogUiState) obj).messageText);
    }

    @Override
    public final int hashCode() {
        return this.messageText.hashCode();
    }

    @Override
    public final String toString() {
        return "SuccessDialogUiState(messageText=" + this.messageText + ")";
    }
}
