/*
 * Empty interface implemented by both MessageApi and MessageApi$Builder.
 */
package com.google.android.clockwork.api;

public interface MessageApiOrBuilder {
}
