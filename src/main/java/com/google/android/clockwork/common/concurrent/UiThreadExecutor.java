/*
 * Adapts a Handler to ExecutorService: execute posts each task to mHandler, and the inherited
 * submit and invoke methods wrap tasks and route them through execute. Shutdown always throws, and
 * the executor never reports itself shut down or terminated.
 */
package com.google.android.clockwork.common.concurrent;

import android.os.Handler;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs tasks on the UI thread through {@link #mHandler}; it cannot be shut down. */
public final class UiThreadExecutor extends AbstractExecutorService {
    /**
     * Must be assigned before the first execute call.
     */
    public Handler mHandler;

    @Override
    public void execute(Runnable command) {
        mHandler.post(command);
    }

    @Override
    public void shutdown() {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Runnable> shutdownNow() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isShutdown() {
        return false;
    }

    @Override
    public boolean isTerminated() {
        return false;
    }

    /**
     * Returns false at once without waiting, since the executor never terminates.
     */
    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        return false;
    }
}
