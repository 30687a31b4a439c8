/*
 * Builds Event messages from the shared default instance; each setter first copies the pending
 * message so messages already built stay unchanged.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.GeneratedMessageLite;

public final class Event$Builder extends GeneratedMessageLite.Builder<Event, Event$Builder> implements EventOrBuilder {
    public Event$Builder(int i) {
        this();
    }

    private Event$Builder() {
        super(Event.DEFAULT_INSTANCE);
    }

    /**
     * A null value throws when Event.setType reads its number.
     */
    public final void setType(Event$Type value) {
        copyOnWrite();
        ((Event) instance).setType(value);
    }

    public final void setCommandId(long value) {
        copyOnWrite();
        ((Event) instance).setCommandId(value);
    }
}
