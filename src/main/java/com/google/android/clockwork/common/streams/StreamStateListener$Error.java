package com.google.android.clockwork.common.streams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Possible error states on a Stream. */
@Retention(RetentionPolicy.SOURCE)
public @interface StreamStateListener$Error {}
