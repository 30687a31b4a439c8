package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class RemoteEventRequest extends GeneratedMessageLite<RemoteEventRequest, RemoteEventRequest$Builder> implements com.google.android.clockwork.api.common.remoteevent.RemoteEventRequestOrBuilder {
    private int bitField0_;
    private String eventId_ = "";
    private ByteString event_ = ByteString.EMPTY;
    private int eventType_;
    public static final int EVENT_FIELD_NUMBER = 2;
    public static final int EVENT_ID_FIELD_NUMBER = 3;
    public static final int EVENT_TYPE_FIELD_NUMBER = 1;
    static final RemoteEventRequest DEFAULT_INSTANCE = new RemoteEventRequest();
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
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1004\0\u0002\u100a\u0001\u0003\u1208\u0002", new Object[]{"bitField0_", "eventType_", "event_", "eventId_"});
            case 3:
                return new RemoteEventRequest();
            case 4:
                return new RemoteEventRequest$Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteEventRequest.class) {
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
        GeneratedMessageLite.registerDefaultInstance(RemoteEventRequest.class, DEFAULT_INSTANCE);
    }

    private RemoteEventRequest() {
    }
}
