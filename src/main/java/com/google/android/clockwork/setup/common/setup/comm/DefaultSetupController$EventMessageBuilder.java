/*
 * Builds an EVENT-type SetupMessage around an Event whose type is fixed at construction and whose
 * command id is set afterwards through the public field. build() logs the event type's number and
 * returns the finished message for the caller to write.
 */
package com.google.android.clockwork.setup.common.setup.comm;

import com.google.android.clockwork.api.common.setup.Event;
import com.google.android.clockwork.api.common.setup.Event$Builder;
import com.google.android.clockwork.api.common.setup.Event$Type;
import com.google.android.clockwork.api.common.setup.SetupMessage;
import com.google.android.clockwork.api.common.setup.SetupMessage$Builder;
import com.google.android.clockwork.api.common.setup.SetupMessage$Type;
import com.google.android.clockwork.common.logging.LogUtil;

class DefaultSetupController$EventMessageBuilder {
    public final Event$Type type;
    /**
     * Stays 0 unless the caller assigns it, as with the STOPPED event in stop(); replies to a
     * command copy that command's id here.
     */
    public long commandId;

    public DefaultSetupController$EventMessageBuilder(Event$Type type) {
        this.type = type;
    }

    public final SetupMessage build() {
        SetupMessage$Builder builder = SetupMessage.newBuilder();
        builder.setType(SetupMessage$Type.EVENT);
        Event$Builder eventBuilder = Event.newBuilder();
        eventBuilder.setType(this.type);
        eventBuilder.setCommandId(this.commandId);
        builder.setEvent((Event) eventBuilder.build());
        LogUtil.logDOrNotUser("SetupController", "built event: %d", new Object[]{this.type.value});
        return (SetupMessage) builder.build();
    }
}
