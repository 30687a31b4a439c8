/*
 * Adapts a deep-link event to the platform RemoteEvent type: the int goes unchanged to the
 * platform constructor, and the byte payload comes straight from the wrapped event.
 */
package com.google.android.libraries.wear.remoteevent;

import com.google.android.libraries.wear.remoteevent.data.DeepLinkRemoteEvent;
import com.google.wear.services.remoteevents.RemoteEvent;

public final class ConvertedRemoteEvent extends RemoteEvent {
    public final DeepLinkRemoteEvent remoteEvent;

    public ConvertedRemoteEvent(DeepLinkRemoteEvent deepLinkRemoteEvent, int i) {
        super(i);
        this.remoteEvent = deepLinkRemoteEvent;
    }

    public final byte[] toBytes() {
        return remoteEvent.toBytes();
    }
}
