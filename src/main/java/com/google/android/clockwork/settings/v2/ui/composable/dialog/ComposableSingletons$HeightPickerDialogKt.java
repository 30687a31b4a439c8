/*
 * Holds one composable lambda that draws the confirm check icon, created once when the class is
 * initialised.
 */
package com.google.android.clockwork.settings.v2.ui.composable.dialog;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$HeightPickerDialogKt {
    public static final ComposableSingletons$HeightPickerDialogKt INSTANCE = new ComposableSingletons$HeightPickerDialogKt();
    public static final ComposableLambdaImpl _lambda$_1753308730;

    static {
        // Confirm check icon
        ComposableSingletons$OpenOnPhoneDialogKt$$ExternalSyntheticLambda0 checkIcon =
                new ComposableSingletons$OpenOnPhoneDialogKt$$ExternalSyntheticLambda0((byte) 1);
        // Selector 1 makes the shared lambda class run its check-icon branch.
        _lambda$_1753308730 = new ComposableLambdaImpl(-1753308730, false, checkIcon);
    }
}
