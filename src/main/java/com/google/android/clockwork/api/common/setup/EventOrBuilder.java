/*
 * Marker interface with no methods, implemented by Event and its builder.
 */
package com.google.android.clockwork.api.common.setup;

public interface EventOrBuilder {
}
