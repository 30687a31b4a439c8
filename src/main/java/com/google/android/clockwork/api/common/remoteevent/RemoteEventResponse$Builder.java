/*
 * Builder for RemoteEventResponse messages, which starts from the response's shared default
 * instance.
 */
package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;

public final class RemoteEventResponse$Builder extends GeneratedMessageLite.Builder implements RemoteEventResponseOrBuilder {
    /**
     * The int is never read; RemoteEventResponse's dynamicMethod passes 0.
     */
    public RemoteEventResponse$Builder(int i) {
        this();
    }

    private RemoteEventResponse$Builder() {
        super(RemoteEventResponse.DEFAULT_INSTANCE);
    }
}
