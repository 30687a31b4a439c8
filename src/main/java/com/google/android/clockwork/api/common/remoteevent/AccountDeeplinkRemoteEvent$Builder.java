/*
 * Builder for AccountDeeplinkRemoteEvent, seeded from that message's shared default instance.
 */
package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;

public final class AccountDeeplinkRemoteEvent$Builder extends GeneratedMessageLite.Builder implements AccountDeeplinkRemoteEventOrBuilder {
    /**
     * The int is ignored and the call just forwards to the private constructor.
     */
    public AccountDeeplinkRemoteEvent$Builder(int i) {
        this();
    }

    /**
     * Reads AccountDeeplinkRemoteEvent.DEFAULT_INSTANCE, so that static must already be set.
     */
    private AccountDeeplinkRemoteEvent$Builder() {
        super(AccountDeeplinkRemoteEvent.DEFAULT_INSTANCE);
    }
}
