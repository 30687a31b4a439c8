package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class OtaNotificationRemoteEvent extends GeneratedMessageLite implements OtaNotificationRemoteEventOrBuilder {
    static final OtaNotificationRemoteEvent DEFAULT_INSTANCE = new OtaNotificationRemoteEvent();
    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(OtaNotificationRemoteEvent.class, DEFAULT_INSTANCE);
    }

    private OtaNotificationRemoteEvent() {
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        int ordinal = methodToInvoke.ordinal();
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal == 6) {
                                Parser parser = PARSER;
                                if (parser == null) {
                                    synchronized (OtaNotificationRemoteEvent.class) {
                                        parser = PARSER;
                                        if (parser == null) {
                                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                            PARSER = parser;
                                        }
                                    }
                                }
                                return parser;
                            }
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new OtaNotificationRemoteEvent$Builder(0);
                }
                return new OtaNotificationRemoteEvent();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
        }
        return (byte) 1;
    }
}
