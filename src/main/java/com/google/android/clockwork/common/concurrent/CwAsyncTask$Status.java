package com.google.android.clockwork.common.concurrent;

/**
 * Task lifecycle states: a task starts PENDING, becomes RUNNING on submission and FINISHED once
 * the handler delivers its result.
 */
public enum CwAsyncTask$Status {
    PENDING,
    RUNNING,
    FINISHED
}
