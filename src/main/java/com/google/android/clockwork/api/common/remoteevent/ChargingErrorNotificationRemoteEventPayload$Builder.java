/*
 * Builder for ChargingErrorNotificationRemoteEventPayload, whose starting state is that message's
 * DEFAULT_INSTANCE.
 */
package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;

public final class ChargingErrorNotificationRemoteEventPayload$Builder extends GeneratedMessageLite.Builder implements ChargingErrorNotificationRemoteEventPayloadOrBuilder {
    /**
     * The parameter is never read; the payload's dynamicMethod passes 0 when it is asked for a
     * builder.
     */
    public ChargingErrorNotificationRemoteEventPayload$Builder(int i) {
        this();
    }

    /**
     * Depends on ChargingErrorNotificationRemoteEventPayload.DEFAULT_INSTANCE being initialized
     * beforehand.
     */
    private ChargingErrorNotificationRemoteEventPayload$Builder() {
        super(ChargingErrorNotificationRemoteEventPayload.DEFAULT_INSTANCE);
    }
}
