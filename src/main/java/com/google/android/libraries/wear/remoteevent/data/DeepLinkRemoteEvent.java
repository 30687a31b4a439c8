/*
 * Marker type for deep-link events; it adds nothing to RemoteEvent.
 */
package com.google.android.libraries.wear.remoteevent.data;

public interface DeepLinkRemoteEvent extends RemoteEvent {
}
