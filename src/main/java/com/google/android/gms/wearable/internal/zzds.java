/*
 * Callable that blocks until the task in zza completes and returns its result. Tasks.await throws
 * ExecutionException if the task failed and IllegalStateException on the main thread.
 */
package com.google.android.gms.wearable.internal;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.zzw;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class zzds implements Callable {
    public zzw zza;

    public zzds() {
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        return (Void) Tasks.await(this.zza);
    }
}
