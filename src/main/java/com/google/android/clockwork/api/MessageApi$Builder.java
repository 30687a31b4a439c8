/*
 * Builder for MessageApi messages; the int constructor ignores its argument and starts from
 * MessageApi.DEFAULT_INSTANCE.
 */
package com.google.android.clockwork.api;

import com.google.protobuf.GeneratedMessageLite;

public final class MessageApi$Builder extends GeneratedMessageLite.Builder implements MessageApiOrBuilder {
    public MessageApi$Builder(int i) {
        this();
    }

    private MessageApi$Builder() {
        super(MessageApi.DEFAULT_INSTANCE);
    }
}
