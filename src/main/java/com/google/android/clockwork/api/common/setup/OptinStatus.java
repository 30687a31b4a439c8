package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class OptinStatus extends GeneratedMessageLite<OptinStatus, OptinStatus$Builder> implements OptinStatusOrBuilder {
    private static volatile Parser<OptinStatus> PARSER;
    public static final int STATE_FIELD_NUMBER = 2;
    public static final int TIME_FIELD_NUMBER = 3;
    public static final int TYPE_FIELD_NUMBER = 1;
    static final OptinStatus DEFAULT_INSTANCE = new OptinStatus();
    private int bitField0_;
    private int state_;
    private long time_;
    private int type_;

    static {
        GeneratedMessageLite.registerDefaultInstance(OptinStatus.class, DEFAULT_INSTANCE);
    }

    private OptinStatus() {
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<OptinStatus> parser;
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                throw null;
            case 2:
                Object[] objArr = new Object[6];
                objArr[0] = "bitField0_";
                objArr[1] = "type_";
                objArr[2] = OptinStatus$Type$TypeVerifier.INSTANCE;
                objArr[3] = "state_";
                objArr[4] = OptinStatus$State$StateVerifier.INSTANCE;
                objArr[5] = "time_";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u180c\0\u0002\u180c\u0001\u0003\u1002\u0002", objArr);
            case 3:
                return new OptinStatus();
            case 4:
                return new OptinStatus$Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<OptinStatus> parser2 = PARSER;
                if (parser2 == null) {
                    synchronized (OptinStatus.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return parser2;
            default:
                throw null;
        }
    }
}
