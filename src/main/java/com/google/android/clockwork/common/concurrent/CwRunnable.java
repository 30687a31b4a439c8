package com.google.android.clockwork.common.concurrent;

/** A named {@link Runnable}. */
public interface CwRunnable extends CwNamed, Runnable {
}
