/*
 * Listener meant to run after its future completes: run reads the future's result and passes it to
 * onSuccess, or passes any runtime exception or error to onFailure. Subclasses supply both
 * callbacks, and the task name is fixed at construction.
 */
package com.google.android.clockwork.common.concurrent;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Futures;

public abstract class AbstractCwFutureListener implements CwRunnable {
    public final CwTaskName mName;
    public final ListenableFuture mFuture;

    /**
     * Wraps the name in a new CwTaskName; neither argument is checked for null here.
     */
    public AbstractCwFutureListener(String name, ListenableFuture asyncTransformFuture) {
        CwTaskName cwTaskName = new CwTaskName();
        cwTaskName.mName = name;
        this.mName = cwTaskName;
        this.mFuture = asyncTransformFuture;
    }

    @Override // com.google.android.clockwork.common.concurrent.CwNamed
    public final CwTaskName getName() {
        return this.mName;
    }

    public abstract void onFailure(Throwable throwable);

    public abstract void onSuccess(Object result);

    @Override // java.lang.Runnable
    public final void run() {
        Object result;
        try {
            // Running before completion would make getUnchecked block, so an early call is
            // reported to onFailure as an IllegalStateException instead.
            if (!this.mFuture.isDone()) {
                throw new IllegalStateException("Listener called before future was done.");
            }
            // Guava's getUnchecked throws an unchecked wrapper around a failed future's cause, or
            // CancellationException if the future was cancelled, and each of these reaches
            // onFailure.
            result = Futures.getUnchecked(this.mFuture);
        } catch (RuntimeException | Error e) {
            onFailure(e);
            return;
        }
        // Called outside the try, so an exception thrown by onSuccess propagates instead of being
        // routed to onFailure.
        onSuccess(result);
    }
}
