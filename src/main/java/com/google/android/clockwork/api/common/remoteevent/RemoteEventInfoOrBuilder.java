/*
 * Marker interface with no methods, implemented by RemoteEventInfo and its builder.
 */
package com.google.android.clockwork.api.common.remoteevent;

public interface RemoteEventInfoOrBuilder {
}
