package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class ChargingErrorNotificationRemoteEventPayload extends GeneratedMessageLite implements ChargingErrorNotificationRemoteEventPayloadOrBuilder {
    static final ChargingErrorNotificationRemoteEventPayload DEFAULT_INSTANCE = new ChargingErrorNotificationRemoteEventPayload();
    public static final int ERROR_TYPE_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private int errorType_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ChargingErrorNotificationRemoteEventPayload.class, DEFAULT_INSTANCE);
    }

    private ChargingErrorNotificationRemoteEventPayload() {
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
                                    synchronized (ChargingErrorNotificationRemoteEventPayload.class) {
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
                    return new ChargingErrorNotificationRemoteEventPayload$Builder(0);
                }
                return new ChargingErrorNotificationRemoteEventPayload();
            }
            Object[] os = {"errorType_"};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", os);
        }
        return (byte) 1;
    }
}
