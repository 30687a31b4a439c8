package com.google.android.clockwork.common.streams;

import java.io.Closeable;

/** Controls reading from an InputStream. */
public interface StreamReader extends Closeable {}
