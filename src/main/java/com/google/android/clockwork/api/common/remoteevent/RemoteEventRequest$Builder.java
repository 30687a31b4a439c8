/*
 * Typed builder for RemoteEventRequest messages, which starts from the request's shared default
 * instance.
 */
package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;

public final class RemoteEventRequest$Builder extends GeneratedMessageLite.Builder<RemoteEventRequest, RemoteEventRequest$Builder> implements RemoteEventRequestOrBuilder {
    /**
     * The int argument is never read; RemoteEventRequest's dynamicMethod calls this constructor
     * with 0.
     */
    public RemoteEventRequest$Builder(int i) {
        this();
    }

    private RemoteEventRequest$Builder() {
        super(RemoteEventRequest.DEFAULT_INSTANCE);
    }
}
