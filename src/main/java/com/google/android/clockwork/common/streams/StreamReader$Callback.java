package com.google.android.clockwork.common.streams;

/** Callback mechanism for listening to events for a single read operation on a StreamReader. */
public interface StreamReader$Callback {}
