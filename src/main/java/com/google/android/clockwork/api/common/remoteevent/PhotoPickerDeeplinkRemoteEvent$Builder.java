/*
 * Builder for PhotoPickerDeeplinkRemoteEvent messages, which starts from that message's shared
 * default instance.
 */
package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;

public final class PhotoPickerDeeplinkRemoteEvent$Builder extends GeneratedMessageLite.Builder implements PhotoPickerDeeplinkRemoteEventOrBuilder {
    /**
     * The int argument is never read; the message's dynamicMethod calls this constructor with 0.
     */
    public PhotoPickerDeeplinkRemoteEvent$Builder(int i) {
        this();
    }

    private PhotoPickerDeeplinkRemoteEvent$Builder() {
        super(PhotoPickerDeeplinkRemoteEvent.DEFAULT_INSTANCE);
    }
}
