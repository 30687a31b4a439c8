package com.google.android.clockwork.common.concurrent;

/**
 * Pairs a task with the one-element array that carries its result to the main-thread handler.
 */
class CwAsyncTask$CwAsyncTaskResult {
    public Object[] mData;
    public CwAsyncTask mTask;

    public CwAsyncTask$CwAsyncTaskResult() {
    }
}
