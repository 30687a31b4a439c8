/*
 * Runs doInBackground once on the shared background executor and delivers the result to
 * onPostExecute on the main thread. submitBackground moves the task from PENDING to RUNNING,
 * stores the parameters in the worker and submits the future. The worker calls doInBackground and
 * posts the result through a lazily created static handler, which then sets FINISHED. The future's
 * done hook posts only when the worker never started, as when the task is cancelled before it
 * runs, so each run posts at most one result message.
 */
package com.google.android.clockwork.common.concurrent;

import android.os.Binder;

import java.lang.invoke.VarHandle;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import android.util.Log;

public abstract class CwAsyncTask {
    /**
     * Shared by all tasks; created on the first postResult while the class lock is held.
     */
    public static CwAsyncTask$InternalHandler sHandler;
    public final CwAsyncTask$AsyncFutureTask mFuture;
    /**
     * Set when the worker starts; done reads it to tell whether the worker has already posted a
     * result.
     */
    public final AtomicBoolean mTaskInvoked;
    public final CwTaskName mName;
    /**
     * Volatile because submitBackground writes it on the calling thread and the handler writes
     * FINISHED on the main thread.
     */
    public volatile CwAsyncTask$Status mStatus;
    /**
     * Read by the handler; when it is true, onPostExecute is skipped.
     */
    public final AtomicBoolean mCancelled;
    public final CwAsyncTask$WorkerRunnable mWorker;

    public CwAsyncTask() {
        // Every instance gets the same fixed task name; the worker and future built below are
        // linked so that running the future calls the worker.
        CwTaskName cwTaskName = new CwTaskName();
        cwTaskName.mName = "ApnSettingsFillListTask";
        this.mStatus = CwAsyncTask$Status.PENDING;
        this.mCancelled = new AtomicBoolean();
        this.mTaskInvoked = new AtomicBoolean();
        this.mName = cwTaskName;
        // The worker reports the task's name, so the future's getName and toString show that name
        // as well.
        final CwAsyncTask$WorkerRunnable worker = new CwAsyncTask$WorkerRunnable(0) {
            @Override // com.google.android.clockwork.common.concurrent.CwNamed
            public final CwTaskName getName() {
                return CwAsyncTask.this.mName;
            }

            @Override // java.util.concurrent.Callable
            public final Object call() {
                // Set first, so if the future is cancelled while doInBackground runs, done does
                // not also post null; the worker posts its own result later.
                CwAsyncTask.this.mTaskInvoked.set(true);
                Object result = CwAsyncTask.this.doInBackground(this.mParams);
                // Flushes pending Binder commands from this worker thread before the result is
                // handed on.
                Binder.flushPendingCommands();
                CwAsyncTask.this.postResult(result);
                return result;
            }
        };
        this.mWorker = worker;
        this.mFuture = new CwAsyncTask$AsyncFutureTask(worker) {
            {
                // Set in an initializer because the superclass constructor takes only a plain
                // Callable; getName depends on this field.
                mCallable = worker;
            }

            @Override // java.util.concurrent.FutureTask
            public final void done() {
                Object result;
                try {
                    // done runs only after the future completes, so get returns without waiting.
                    result = get();
                } catch (InterruptedException e) {
                    Log.w("CwAsyncTask", e);
                    return;
                } catch (ExecutionException e) {
                    // An exception from doInBackground is rethrown unchecked with its original
                    // cause; no result is posted, so onPostExecute does not run.
                    throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
                } catch (CancellationException e) {
                    // Cancelled before the worker started: posting null lets the handler still
                    // mark the task FINISHED.
                    if (!CwAsyncTask.this.mTaskInvoked.get()) {
                        CwAsyncTask.this.postResult(null);
                    }
                    return;
                }
                // The worker posts its own result whenever it ran, so this posts only if it did
                // not, which keeps the run to at most one message.
                if (!CwAsyncTask.this.mTaskInvoked.get()) {
                    CwAsyncTask.this.postResult(result);
                }
            }
        };
    }

    /**
     * Runs on a background executor thread with the params given to submitBackground.
     */
    public abstract Object doInBackground(Object... params);

    /**
     * Runs on the main thread with doInBackground's result, or with null if the task was cancelled
     * before it started.
     */
    public void onPostExecute(Object result) {
    }

    public final void postResult(Object result) {
        // The class lock makes sure the shared handler is created only once across threads.
        synchronized (CwAsyncTask.class) {
            if (sHandler == null) {
                sHandler = new CwAsyncTask$InternalHandler();
            }
        }
        // Wrapped in a one-element array; the handler reads index 0.
        Object[] data = {result};
        CwAsyncTask$CwAsyncTaskResult taskResult = new CwAsyncTask$CwAsyncTaskResult();
        taskResult.mTask = this;
        taskResult.mData = data;
        // Store-store fence so the result object's fields are written before the message that
        // carries it is sent.
        VarHandle.storeStoreFence();
        // Code 1 is the code the handler treats as a finished result.
        sHandler.obtainMessage(1, taskResult).sendToTarget();
    }

    public final void submitBackground(Object... params) {
        ExecutorService backgroundExecutor = ((IExecutors) Executors.INSTANCE.get()).getBackgroundExecutor();
        if (this.mStatus != CwAsyncTask$Status.PENDING) {
            // Ordinal 1 is RUNNING and 2 is FINISHED, and each gets its own message. For example,
            // a second submit after delivery sees FINISHED, ordinal 2, and throws "already been
            // executed".
            int ordinal = this.mStatus.ordinal();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new IllegalStateException("Cannot execute task: the task has an unrecognized task status");
                } else {
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                }
            } else {
                throw new IllegalStateException("Cannot execute task: the task is already running.");
            }
        } else {
            // Status and params are set before submit, so the worker sees the params when it runs
            // and a second submit is refused.
            this.mStatus = CwAsyncTask$Status.RUNNING;
            this.mWorker.mParams = params;
            backgroundExecutor.submit(this.mFuture);
        }
    }
}
