package com.google.android.clockwork.common.streams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Possible state conditions of a Stream. */
@Retention(RetentionPolicy.SOURCE)
public @interface StreamStateListener$State {}
