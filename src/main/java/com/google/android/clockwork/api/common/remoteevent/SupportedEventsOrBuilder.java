/*
 * Marker interface with no methods, implemented by SupportedEvents and its builder.
 */
package com.google.android.clockwork.api.common.remoteevent;

public interface SupportedEventsOrBuilder {
}
