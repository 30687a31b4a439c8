package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class RemoteEventResponse extends GeneratedMessageLite implements com.google.android.clockwork.api.common.remoteevent.RemoteEventResponseOrBuilder {
    private int bitField0_;
    private String eventId_ = "";
    private int failureCode_;
    private String failureMessage_ = "";
    private boolean isSuccess_;
    public static final int EVENT_ID_FIELD_NUMBER = 1;
    public static final int FAILURE_CODE_FIELD_NUMBER = 3;
    public static final int FAILURE_MESSAGE_FIELD_NUMBER = 4;
    public static final int IS_SUCCESS_FIELD_NUMBER = 2;
    static final RemoteEventResponse DEFAULT_INSTANCE = new RemoteEventResponse();
    private static volatile Parser PARSER;

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u1208\0\u0002\u1007\u0001\u0003\u100c\u0002\u0004\u1208\u0003", new Object[]{"bitField0_", "eventId_", "isSuccess_", "failureCode_", "failureMessage_"});
            case 3:
                return new RemoteEventResponse();
            case 4:
                return new RemoteEventResponse$Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteEventResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(RemoteEventResponse.class, DEFAULT_INSTANCE);
    }

    private RemoteEventResponse() {
    }
}
