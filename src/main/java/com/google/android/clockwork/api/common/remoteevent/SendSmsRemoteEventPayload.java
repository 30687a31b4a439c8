package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class SendSmsRemoteEventPayload extends GeneratedMessageLite implements SendSmsRemoteEventPayloadOrBuilder {
    private int bitField0_;
    public static final int MESSAGE_FIELD_NUMBER = 2;
    public static final int PHONE_NUMBER_FIELD_NUMBER = 1;
    private String phoneNumber_ = "";
    private String message_ = "";
    private static volatile Parser PARSER = null;
    static final SendSmsRemoteEventPayload DEFAULT_INSTANCE = new SendSmsRemoteEventPayload();

    static {
        GeneratedMessageLite.registerDefaultInstance(SendSmsRemoteEventPayload.class, DEFAULT_INSTANCE);
    }

    private SendSmsRemoteEventPayload() {
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke invoke, Object arg0, Object arg1) {
        int ordinal = invoke.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1208\u0000\u0002\u1208\u0001", new Object[]{"bitField0_", "phoneNumber_", "message_"});
        }
        if (ordinal != 3) {
            if (ordinal != 4) {
                if (ordinal != 5) {
                    if (ordinal != 6) {
                        throw null;
                    }
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (SendSmsRemoteEventPayload.class) {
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
            return new SendSmsRemoteEventPayload$Builder(0);
        }
        return new SendSmsRemoteEventPayload();
    }
}
