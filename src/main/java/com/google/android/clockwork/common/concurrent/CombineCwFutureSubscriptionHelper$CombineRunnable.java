package com.google.android.clockwork.common.concurrent;

/**
 * Combining runnable that reports a null task name from getName.
 */
class CombineCwFutureSubscriptionHelper$CombineRunnable implements CwRunnable {
    @Override // com.google.android.clockwork.common.concurrent.CwNamed
    public final CwTaskName getName() {
        return null;
    }

    @Override // java.lang.Runnable
    public final void run() {
        throw null;
    }
}
