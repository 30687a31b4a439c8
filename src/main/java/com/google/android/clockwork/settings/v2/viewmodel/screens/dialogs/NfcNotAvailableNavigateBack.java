/*
 * Callback used as a button action of the NFC dialog: invoke navigates back through the linked
 * view model's navigator and returns Unit, for classId 0 and any other value alike.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.dialogs;

import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.base.DialogViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NfcNotAvailableNavigateBack implements Function0 {
    /**
     * Must be assigned before invoke runs, or reading its context throws NullPointerException.
     */
    public NfcNotAvailableViewModel viewModel;
    public final byte classId;

    public NfcNotAvailableNavigateBack(byte classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        byte id = classId;
        Unit unit = Unit.INSTANCE;
        DialogViewModel model = viewModel;
        switch (id) {
            case 0:
                {
                    model.viewModelContext.navigator.navigateBack();
                    return unit;
                }
            default:
                {
                    model.viewModelContext.navigator.navigateBack();
                    return unit;
                }
        }
    }
}
