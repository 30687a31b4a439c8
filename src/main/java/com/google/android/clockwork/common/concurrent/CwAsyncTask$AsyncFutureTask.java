package com.google.android.clockwork.common.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * FutureTask that also carries a task name, taken from the CwCallable in mCallable; toString pairs
 * that name with the identity hash in hex.
 */
class CwAsyncTask$AsyncFutureTask extends FutureTask implements CwNamed {
    /**
     * Must be set before getName or toString is used; CwAsyncTask assigns it in an instance
     * initializer right after construction.
     */
    public CwCallable mCallable;

    @Override // com.google.android.clockwork.common.concurrent.CwNamed
    public final CwTaskName getName() {
        // Null check, so an unset callable throws NullPointerException here.
        this.mCallable.getClass();
        return mCallable.getName();
    }

    @Override // java.lang.Object
    public final String toString() {
        return getName().mName + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    public CwAsyncTask$AsyncFutureTask(Callable callable) {
        super(callable);
    }
}
