/*
 * Builder for RemoteEventSecurity messages that starts from the shared DEFAULT_INSTANCE;
 * dynamicMethod creates it for ordinal 4 and passes a 0 that is ignored.
 */
package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;

public final class RemoteEventSecurity$Builder extends GeneratedMessageLite.Builder implements RemoteEventSecurityOrBuilder {
    public RemoteEventSecurity$Builder(int i) {
        this();
    }

    private RemoteEventSecurity$Builder() {
        super(RemoteEventSecurity.DEFAULT_INSTANCE);
    }
}
