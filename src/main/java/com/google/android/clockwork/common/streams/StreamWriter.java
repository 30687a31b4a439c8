package com.google.android.clockwork.common.streams;

import java.io.Closeable;

/**
 * Controls writing to an OutputStream. Should be backed by a ListeningExecutorService, such that
 * write requests are executed in a thread.
 */
public interface StreamWriter extends Closeable {}
