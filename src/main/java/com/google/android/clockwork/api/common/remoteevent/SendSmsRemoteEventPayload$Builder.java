/*
 * Builder for SendSmsRemoteEventPayload that starts from its DEFAULT_INSTANCE; dynamicMethod
 * builds it for ordinal 4, and the int argument is unused.
 */
package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;

public final class SendSmsRemoteEventPayload$Builder extends GeneratedMessageLite.Builder implements SendSmsRemoteEventPayloadOrBuilder {
    public SendSmsRemoteEventPayload$Builder(int i) {
        this();
    }

    private SendSmsRemoteEventPayload$Builder() {
        super(SendSmsRemoteEventPayload.DEFAULT_INSTANCE);
    }
}
