/*
 * Builder for OtaNotificationRemoteEvent, initialized from that message's default instance.
 */
package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;

public final class OtaNotificationRemoteEvent$Builder extends GeneratedMessageLite.Builder implements OtaNotificationRemoteEventOrBuilder {
    /**
     * The int is discarded before delegating to the private constructor.
     */
    public OtaNotificationRemoteEvent$Builder(int i) {
        this();
    }

    /**
     * Needs OtaNotificationRemoteEvent.DEFAULT_INSTANCE to be already assigned.
     */
    private OtaNotificationRemoteEvent$Builder() {
        super(OtaNotificationRemoteEvent.DEFAULT_INSTANCE);
    }
}
