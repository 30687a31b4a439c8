/*
 * Builder for RemoteEventInfo messages, which starts from that message's shared default instance.
 */
package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;

public final class RemoteEventInfo$Builder extends GeneratedMessageLite.Builder implements RemoteEventInfoOrBuilder {
    /**
     * The int is never read; RemoteEventInfo's dynamicMethod passes 0.
     */
    public RemoteEventInfo$Builder(int i) {
        this();
    }

    private RemoteEventInfo$Builder() {
        super(RemoteEventInfo.DEFAULT_INSTANCE);
    }
}
