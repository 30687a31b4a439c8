/*
 * Builder for SupportedEvents seeded with its DEFAULT_INSTANCE; dynamicMethod creates it for
 * ordinal 4 and ignores the int.
 */
package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;

public final class SupportedEvents$Builder extends GeneratedMessageLite.Builder implements SupportedEventsOrBuilder {
    public SupportedEvents$Builder(int i) {
        this();
    }

    private SupportedEvents$Builder() {
        super(SupportedEvents.DEFAULT_INSTANCE);
    }
}
