package com.google.android.clockwork.common.concurrent;

import java.lang.invoke.VarHandle;

/**
 * Named runnable whose run does nothing; getName builds a fresh name object on every call.
 */
final class CwFutures$CancellationPropagater implements CwRunnable {
    @Override // com.google.android.clockwork.common.concurrent.CwRunnable, com.google.android.clockwork.common.concurrent.CwNamed
    public final CwTaskName getName() {
        CwTaskName cwTaskName = new CwTaskName();
        cwTaskName.mName = "propagateCancellation";
        // The fence orders the name field's write before the new object is returned, so it is
        // visible to other threads.
        VarHandle.storeStoreFence();
        return cwTaskName;
    }

    @Override // java.lang.Runnable
    public final void run() {
    }
}
