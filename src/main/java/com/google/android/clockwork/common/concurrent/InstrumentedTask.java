package com.google.android.clockwork.common.concurrent;

import static com.google.common.base.Preconditions.checkNotNull;

import android.os.StrictMode;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;

import com.google.common.util.concurrent.ExecutionList;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * A instrumented {@code Runnable} or {@code Callable} {@link FutureTask} that emits metrics to an
 * {@link ExecutorDumper}.
 *
 * <p>If an {@link ExecutorDumper}
 * is not specified, the task is executed with no instrumentation.
 *
 * <p>Furthermore, this class enables immediate uncaught unchecked exception propagation from
 * wrapped vanilla {@code Runnable} and {@code Callable} instances. By default, if a wrapped task
 * fails with an uncaught unchecked exception, the exception is propagated to its future when
 * {@code Future#get()} is called. If {@link #mPropagateUncaughtUncheckedException} is set, the
 * exception is also handed to the uncaught exception handler of the executing thread.
 */
class InstrumentedTask<R> extends FutureTask<R> implements ListenableFuture<R>, Callable<R> {

    /**
     * Must be set before addListener() or done() runs. It is both the listener store and the lock
     * for it.
     */
    public ExecutionList mExecutionList;
    public ExecutorDumper mDumper;
    public TaskInfo.MutableTaskInfo mTaskInfo;
    public boolean mPropagateUncaughtUncheckedException;

    public InstrumentedTask(Runnable runnable, R returnVal) {
        super(runnable, returnVal);
    }

    public InstrumentedTask(Callable<R> callable) {
        super(callable);
    }

    @Override
    public final R call() throws InterruptedException, ExecutionException {
        // get() returns at once because run() has just completed the task on this thread. A
        // failure comes out as ExecutionException, and a task cancelled earlier comes out as
        // CancellationException.
        run();
        return get();
    }

    /**
     * If {@link ExecutorDumper} provided, records the execution time
     * of the {@code Runnable} or {@code Callable} task.
     */
    @Override
    public final void run() {
        // Set the executed time and report tasks that waited too long in the queue
        if (mDumper != null) {
            // Example: queued at 1000 and executed at 1600 gives a wait of 600 ms, which is slow
            // when the limit is 500.
            long executedTime = SystemClock.uptimeMillis();
            mTaskInfo.mExecutedUptimeMillis = executedTime;
            long queuedTime = executedTime - mTaskInfo.mQueuedUptimeMillis;
            // A limit of -1 turns the check off. A limit of 0 marks any wait above 0 ms as slow.
            boolean slow = mDumper.mMaxQueueTimeMs > -1L && queuedTime > mDumper.mMaxQueueTimeMs;
            if (slow) {
                mTaskInfo.mSlow = true;
            }
            // The log line is built only when it will be written.
            if (Log.isLoggable("CwExecutors", Log.VERBOSE) || slow) {
                StringBuilder builder = new StringBuilder();
                ExecutorDumper.printTaskInfo(builder, executedTime, mTaskInfo);
                if (slow) {
                    Log.w("CwExecutors", builder.append(" DELAYED!!!").toString());
                } else {
                    Log.v("CwExecutors", builder.toString());
                }
            }
            if (slow) {
                String message = "Delayed task " + mTaskInfo.mTaskName + " queued for "
                        + queuedTime + "ms on " + mTaskInfo.mExecutorName + " (max allowed: "
                        + mDumper.mMaxQueueTimeMs + "ms)";
                if (CwStrictMode.ENABLED) {
                    StrictMode.noteSlowCall(message);
                }
            }
        }

        try {
            // Trace section names are limited to 127 characters.
            String taskName = mTaskInfo.mTaskName;
            // Example: a 200-character name is traced as its first 127 characters.
            String sectionName = taskName.length() > 127 ? taskName.substring(0, 127) : taskName;
            Trace.beginSection(sectionName);

            super.run();

            // FutureTask.run() captures the task's own exceptions, so in normal flow the section
            // is always closed.
            Trace.endSection();
        } finally {
            if (mDumper != null) {
                // done() and the listeners have already run inside super.run(), so afterExecute
                // sees the final cancelled state.
                mDumper.afterExecute(mTaskInfo);
            }
        }
    }

    @Override
    public final void done() {
        // Set the cancelled status
        if (mTaskInfo != null && isCancelled()) {
            mTaskInfo.mCancelled = true;
        }

        // Retrieve the result of the task and check for exceptions
        try {
            // The task is already complete, so this never waits.
            Uninterruptibles.getUninterruptibly(this);
        } catch (CancellationException e) {
            // Swallow.
        } catch (ExecutionException e) {
            // A task's own unchecked failure is handed on only when the flag is set.
            if (mPropagateUncaughtUncheckedException) {
                maybePropagateException(e.getCause());
            }
        } catch (RuntimeException | Error e) {
            // Unchecked exceptions thrown by the lookup itself are always handed on.
            maybePropagateException(e);
        }

        // Run the listeners once, in the order they were added. Any addListener() call after this
        // point runs its listener directly.
        mExecutionList.execute();
    }

    /**
     * Hands the given exception to the uncaught exception handler of the current thread if it is
     * an unchecked exception or error.
     */
    public final void maybePropagateException(Throwable thrown) {
        // Checked causes are ignored. The handler is that of whichever thread completed or
        // cancelled the task.
        if (thrown instanceof RuntimeException || thrown instanceof Error) {
            Log.e("CwExecutors", "Unchecked exception running task: " + mTaskInfo.mTaskName,
                    thrown);
            Thread t = Thread.currentThread();
            Thread.UncaughtExceptionHandler handler = t.getUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(t, thrown);
            }
        }
    }

    /**
     * {@inheritDoc}
     *
     * <p>Listeners set via this method are run on their executor when the task is done, or right
     * away if it is already done.
     */
    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        // A null executor is rejected even when the listener would run at once.
        checkNotNull(executor);
        // Once the task is done the listener runs straight away through the given executor.
        mExecutionList.add(runnable, executor);
    }

    public TaskInfo.MutableTaskInfo getTaskInfoForTest() {
        return mTaskInfo;
    }

    @Override
    public final String toString() {
        // Requires the task info to be set.
        return mTaskInfo.mTaskName;
    }
}
