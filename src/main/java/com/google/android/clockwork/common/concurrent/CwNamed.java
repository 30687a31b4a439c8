package com.google.android.clockwork.common.concurrent;

/** A task that carries a name for logs and traces. */
public interface CwNamed {
    CwTaskName getName();
}
