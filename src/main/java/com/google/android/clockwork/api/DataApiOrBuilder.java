/*
 * A marker interface with no members, implemented by DataApi and its builder.
 */
package com.google.android.clockwork.api;

public interface DataApiOrBuilder {}
