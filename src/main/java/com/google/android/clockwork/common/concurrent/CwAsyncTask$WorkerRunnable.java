package com.google.android.clockwork.common.concurrent;

/**
 * Callable base that holds the parameters passed to the background computation; the int
 * constructor argument is ignored.
 */
abstract class CwAsyncTask$WorkerRunnable implements CwCallable {
    public Object[] mParams;

    private CwAsyncTask$WorkerRunnable() {
    }

    public CwAsyncTask$WorkerRunnable(int i) {
        this();
    }
}
