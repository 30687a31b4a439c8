package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

public final class SupportedEvents extends GeneratedMessageLite implements SupportedEventsOrBuilder {
    public static final int EVENTS_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    static final SupportedEvents DEFAULT_INSTANCE = new SupportedEvents();
    private Internal.ProtobufList events_ = emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(SupportedEvents.class, DEFAULT_INSTANCE);
    }

    private SupportedEvents() {
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke invoke, Object arg0, Object arg1) {
        int ordinal = invoke.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"events_", RemoteEventInfo.class});
        }
        if (ordinal != 3) {
            if (ordinal != 4) {
                if (ordinal != 5) {
                    if (ordinal != 6) {
                        throw null;
                    }
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (SupportedEvents.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                return DEFAULT_INSTANCE;
            }
            return new SupportedEvents$Builder(0);
        }
        return new SupportedEvents();
    }
}
