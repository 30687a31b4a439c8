/*
 * Holds two shared composable lambdas that the static initializer creates once. lambda$1782669227
 * draws the waiting content, and lambda$935833342 wraps that content in MaterialTheme.
 */
package com.google.android.clockwork.settings.keyguard;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$BackupComposeDialogsKt {
    public static final ComposableSingletons$BackupComposeDialogsKt INSTANCE = new ComposableSingletons$BackupComposeDialogsKt();
    public static final ComposableLambdaImpl lambda$1782669227;
    public static final ComposableLambdaImpl lambda$935833342;

    static {
        ComposableSingletons$BackupComposeDialogsKt$$ExternalSyntheticLambda0 composableSingletons$BackupComposeDialogsKt$$ExternalSyntheticLambda0 = new ComposableSingletons$BackupComposeDialogsKt$$ExternalSyntheticLambda0((byte) 0);
        // Each ComposableLambdaImpl gets the number from its field name as its key; the byte given
        // to the shared Function2 picks its branch.
        lambda$1782669227 = new ComposableLambdaImpl(1782669227, false, composableSingletons$BackupComposeDialogsKt$$ExternalSyntheticLambda0);
        ComposableSingletons$BackupComposeDialogsKt$$ExternalSyntheticLambda0 composableSingletons$BackupComposeDialogsKt$$ExternalSyntheticLambda02 = new ComposableSingletons$BackupComposeDialogsKt$$ExternalSyntheticLambda0((byte) 1);
        lambda$935833342 = new ComposableLambdaImpl(935833342, false, composableSingletons$BackupComposeDialogsKt$$ExternalSyntheticLambda02);
    }
}
