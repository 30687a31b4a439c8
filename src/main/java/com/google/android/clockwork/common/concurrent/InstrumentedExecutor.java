/*
 * Wraps a delegate ExecutorService so that each submitted Runnable or Callable becomes an
 * InstrumentedTask. Each task carries a task-info record obtained from the dumper, the dumper
 * itself, and the dumper's exception-propagation flag. The single-task paths hand the task to the
 * delegate's execute and return it as the ListenableFuture. The bulk invoke paths first build the
 * whole wrapped list and let the delegate run the items as Callables. Lifecycle calls pass
 * straight through, so this wrapper holds no state beyond its three final fields.
 */
package com.google.android.clockwork.common.concurrent;

import static com.google.common.base.Preconditions.checkNotNull;

import android.os.Build;
import android.util.Log;

import com.google.android.clockwork.common.io.Dumpable;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ExecutionList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A {@link ListeningExecutorService} decorated to emit performance metrics for submitted tasks,
 * using a shared {@link ExecutorDumper}.
 */
public class InstrumentedExecutor implements ListeningExecutorService, Dumpable {

    /**
     * Called on every submission, so it must be non-null even though the constructor does not
     * check it.
     */
    public final ExecutorDumper mDumper;
    public final ExecutorService mDelegate;
    /**
     * Label passed to recordQueuedTime for every task and used in the failure log written by
     * execute.
     */
    public final String mName;

    public InstrumentedExecutor(
            String name,
            ExecutorService delegate,
            ExecutorDumper dumper) {
        mName = name;
        // Only the delegate is null-checked, so a missing delegate fails here rather than at the
        // first submission.
        mDelegate = checkNotNull(delegate);
        mDumper = dumper;
    }

    @Override
    public final void execute(Runnable command) {
        // The queued-time record is taken before the task is built and handed over, so the wait
        // computed in InstrumentedTask.run covers the time the task spends in the delegate's
        // queue.
        TaskInfo.MutableTaskInfo taskInfo = mDumper.recordQueuedTime(command, mName);
        InstrumentedTask<Object> task = new InstrumentedTask<>(command, null);
        task.mExecutionList = new ExecutionList();
        task.mDumper = mDumper;
        task.mTaskInfo = taskInfo;
        // The boolean is copied by value when the task is created, so later changes to the
        // dumper's flag affect only tasks created afterwards.
        task.mPropagateUncaughtUncheckedException = mDumper.mPropagateUncaughtUncheckedException;
        // Failure logging is attached only when the build type is not "user"; execute returns no
        // future, so the caller has no handle through which to see a failure.
        if (!Build.TYPE.equals("user")) {
            task.addListener(() -> {
                // Log the failure of the task once it is done.
                try {
                    // Runs from done() through the execution list on the thread that completes the
                    // task; getDone rethrows a failure wrapped in ExecutionException, which is
                    // logged with the executor name, while a cancelled task is skipped.
                    Futures.getDone(task);
                } catch (ExecutionException e) {
                    Log.e("CwExecutors", "Task failed: " + mName, e);
                } catch (CancellationException e) {
                    // Ignore.
                }
            }, MoreExecutors.directExecutor());
        }
        // The delegate runs the InstrumentedTask itself, whose run records execution timing before
        // the wrapped command and reports to the dumper afterwards.
        mDelegate.execute(task);
    }

    @Override
    public final boolean isShutdown() {
        return mDelegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return mDelegate.isTerminated();
    }

    @Override
    public final ListenableFuture<?> submit(Runnable runnable) {
        TaskInfo.MutableTaskInfo taskInfo = mDumper.recordQueuedTime(runnable, mName);
        InstrumentedTask<Object> task = new InstrumentedTask<>(runnable, null);
        task.mExecutionList = new ExecutionList();
        task.mDumper = mDumper;
        task.mTaskInfo = taskInfo;
        task.mPropagateUncaughtUncheckedException = mDumper.mPropagateUncaughtUncheckedException;
        // No logging listener is attached here; the returned task is the future through which the
        // caller sees the result or the failure.
        mDelegate.execute(task);
        return task;
    }

    @Override
    public final <R> ListenableFuture<R> submit(Runnable runnable, R returnVal) {
        TaskInfo.MutableTaskInfo taskInfo = mDumper.recordQueuedTime(runnable, mName);
        // The future completes with returnVal once the runnable finishes; for example, submit(r,
        // 5) gives a future whose get returns 5 after r has run.
        InstrumentedTask<R> task = new InstrumentedTask<>(runnable, returnVal);
        task.mExecutionList = new ExecutionList();
        task.mDumper = mDumper;
        task.mTaskInfo = taskInfo;
        task.mPropagateUncaughtUncheckedException = mDumper.mPropagateUncaughtUncheckedException;
        mDelegate.execute(task);
        return task;
    }

    @Override
    public final <R> ListenableFuture<R> submit(Callable<R> callable) {
        TaskInfo.MutableTaskInfo taskInfo = mDumper.recordQueuedTime(callable, mName);
        InstrumentedTask<R> task = new InstrumentedTask<>(callable);
        task.mExecutionList = new ExecutionList();
        task.mDumper = mDumper;
        task.mTaskInfo = taskInfo;
        task.mPropagateUncaughtUncheckedException = mDumper.mPropagateUncaughtUncheckedException;
        mDelegate.execute(task);
        return task;
    }

    @Override
    public final void shutdown() {
        mDelegate.shutdown();
    }

    @Override
    public final List<Runnable> shutdownNow() {
        // Items that were queued through execute or submit come back as InstrumentedTask
        // instances, not as the caller's original runnables.
        return mDelegate.shutdownNow();
    }

    @Override
    public final <R> List<Future<R>> invokeAll(Collection<? extends Callable<R>> collection)
            throws InterruptedException {
        // The delegate wraps each InstrumentedTask in its own future and runs it through call().
        // Because call() runs the task and then returns get(), a task failure reaches the returned
        // future as an ExecutionException whose cause is the task's own ExecutionException.
        return mDelegate.invokeAll(newInstrumentedCallables(collection));
    }

    @SuppressWarnings("ClassEscapesDefinedScope")
    public final <R> List<InstrumentedTask<R>> newInstrumentedCallables(
            Collection<? extends Callable<R>> collection) {
        // Every item's queued time is recorded before any item reaches the delegate, so in a large
        // collection the later items' measured wait includes the time spent building this list.
        List<InstrumentedTask<R>> instrumentedCallables = new ArrayList<>();
        for (Callable<R> callable : collection) {
            TaskInfo.MutableTaskInfo taskInfo = mDumper.recordQueuedTime(callable, mName);
            InstrumentedTask<R> task = new InstrumentedTask<>(callable);
            task.mExecutionList = new ExecutionList();
            task.mDumper = mDumper;
            task.mTaskInfo = taskInfo;
            task.mPropagateUncaughtUncheckedException =
                    mDumper.mPropagateUncaughtUncheckedException;
            instrumentedCallables.add(task);
        }
        return instrumentedCallables;
    }

    @Override
    public final <R> List<Future<R>> invokeAll(
            Collection<? extends Callable<R>> collection, long timeout, TimeUnit timeUnit)
            throws InterruptedException {
        return mDelegate.invokeAll(newInstrumentedCallables(collection), timeout, timeUnit);
    }

    @Override
    public final <R> R invokeAny(Collection<? extends Callable<R>> collection)
            throws InterruptedException, ExecutionException {
        // Uses the same wrapping as invokeAll; the value returned is whatever the first successful
        // InstrumentedTask.call produced.
        return mDelegate.invokeAny(newInstrumentedCallables(collection));
    }

    @Override
    public final <R> R invokeAny(
            Collection<? extends Callable<R>> collection, long timeout, TimeUnit timeUnit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return mDelegate.invokeAny(newInstrumentedCallables(collection), timeout, timeUnit);
    }

    @Override
    public final boolean awaitTermination(long duration, TimeUnit unit) throws InterruptedException {
        return mDelegate.awaitTermination(duration, unit);
    }
}
