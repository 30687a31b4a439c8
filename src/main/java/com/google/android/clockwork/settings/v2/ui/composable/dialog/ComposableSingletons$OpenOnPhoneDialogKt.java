/*
 * Creates the open-on-phone dialog's composable lambdas once, in the static initialiser, so every
 * use shares the same instances: the action label, the plain background box, and a wrapper that
 * shows that box with a delayed snap-in.
 */
package com.google.android.clockwork.settings.v2.ui.composable.dialog;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$OpenOnPhoneDialogKt {
    public static final ComposableSingletons$OpenOnPhoneDialogKt INSTANCE = new ComposableSingletons$OpenOnPhoneDialogKt();
    public static final ComposableLambdaImpl lambda$842297105;
    public static final ComposableLambdaImpl _lambda$_1819852557;
    public static final ComposableLambdaImpl _lambda$_1148452837;

    static {
        ComposableSingletons$OpenOnPhoneDialogKt$$ExternalSyntheticLambda0 actionLabel =
                new ComposableSingletons$OpenOnPhoneDialogKt$$ExternalSyntheticLambda0((byte) 0);
        lambda$842297105 = new ComposableLambdaImpl(842297105, false, actionLabel);
        // Selector 2 reaches the default branch, which draws the background box.
        ComposableSingletons$OpenOnPhoneDialogKt$$ExternalSyntheticLambda0 background =
                new ComposableSingletons$OpenOnPhoneDialogKt$$ExternalSyntheticLambda0((byte) 2);
        _lambda$_1819852557 = new ComposableLambdaImpl(-1819852557, false, background);
        // The wrapper reads _lambda$_1819852557 only when invoked, which is after this initialiser
        // has assigned it.
        ComposableSingletons$OpenOnPhoneDialogKt$$ExternalSyntheticLambda2 fadingBackground =
                new ComposableSingletons$OpenOnPhoneDialogKt$$ExternalSyntheticLambda2();
        _lambda$_1148452837 = new ComposableLambdaImpl(-1148452837, false, fadingBackground);
    }
}
