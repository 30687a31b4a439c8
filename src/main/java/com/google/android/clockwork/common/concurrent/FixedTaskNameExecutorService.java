/*
 * Implements ListeningExecutorService. The invokeAll, invokeAny and submit(Callable) methods first
 * wrap each given Callable in a WrappedCwCallable. No method returns normally: each one ends in
 * throw null, which raises NullPointerException.
 */
package com.google.android.clockwork.common.concurrent;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

final class FixedTaskNameExecutorService implements ListeningExecutorService {
    @Override // java.util.concurrent.ExecutorService
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> collection) {
        // A null collection fails inside wrapTasks before the method's own throw is reached.
        wrapTasks(collection);
        throw null;
    }

    @Override // java.util.concurrent.ExecutorService
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> collection, long j, TimeUnit timeUnit) {
        wrapTasks(collection);
        throw null;
    }

    @Override // java.util.concurrent.ExecutorService
    public final <T> T invokeAny(Collection<? extends Callable<T>> collection) {
        wrapTasks(collection);
        throw null;
    }

    @Override // java.util.concurrent.ExecutorService
    public final <T> T invokeAny(Collection<? extends Callable<T>> collection, long j, TimeUnit timeUnit) {
        wrapTasks(collection);
        throw null;
    }

    @Override // com.google.common.util.concurrent.ListeningExecutorService
    public final <T> ListenableFuture<T> submit(Callable<T> callable) {
        submitCallable(callable);
        throw null;
    }

    @Override // java.util.concurrent.ExecutorService
    public final void shutdown() {
        throw null;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        throw null;
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean awaitTermination(long j, TimeUnit timeUnit) {
        throw null;
    }

    @Override // com.google.common.util.concurrent.ListeningExecutorService
    public final ListenableFuture<?> submit(Runnable runnable) {
        throw null;
    }

    @Override // java.util.concurrent.ExecutorService
    public final List<Runnable> shutdownNow() {
        throw null;
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isShutdown() {
        throw null;
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isTerminated() {
        throw null;
    }

    @Override // com.google.common.util.concurrent.ListeningExecutorService, java.util.concurrent.ExecutorService
    public final <T> ListenableFuture<T> submit(Runnable runnable, T t) {
        throw null;
    }

    /**
     * Wraps the tasks in the collection's iteration order into an ImmutableList whose built result
     * is not kept. An empty collection yields an empty list, and an element that is not a Callable
     * raises ClassCastException at the cast.
     */
    public static void wrapTasks(Collection collection) {
        ImmutableList.Builder builder = ImmutableList.builder();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            builder.add(new WrappedCwCallable((Callable) it.next()));
        }
        builder.build();
    }

    /**
     * Wraps the single callable the same way wrapTasks wraps each element of a collection.
     */
    private ListenableFuture submitCallable(Callable callable) {
        new WrappedCwCallable(callable);
        throw null;
    }
}
