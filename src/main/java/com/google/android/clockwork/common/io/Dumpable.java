package com.google.android.clockwork.common.io;

/** Marks an object whose state can be written to a diagnostic dump. */
public interface Dumpable {
}
