package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class RemoteEventInfo extends GeneratedMessageLite implements com.google.android.clockwork.api.common.remoteevent.RemoteEventInfoOrBuilder {
    private int bitField0_;
    private int eventType_;
    private String path_ = "";
    private RemoteEventSecurity securitySpec_;
    public static final int EVENT_TYPE_FIELD_NUMBER = 1;
    public static final int PATH_FIELD_NUMBER = 2;
    public static final int SECURITY_SPEC_FIELD_NUMBER = 3;
    static final RemoteEventInfo DEFAULT_INSTANCE = new RemoteEventInfo();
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
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1004\0\u0002\u1208\u0001\u0003\u1009\u0002", new Object[]{"bitField0_", "eventType_", "path_", "securitySpec_"});
            case 3:
                return new RemoteEventInfo();
            case 4:
                return new RemoteEventInfo$Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteEventInfo.class) {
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
        GeneratedMessageLite.registerDefaultInstance(RemoteEventInfo.class, DEFAULT_INSTANCE);
    }

    private RemoteEventInfo() {
    }
}
