package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class Event extends GeneratedMessageLite<Event, Event$Builder> implements EventOrBuilder {
    public static final int COMMAND_ID_FIELD_NUMBER = 3;
    public static final int OPTIN_FIELD_NUMBER = 2;
    private static volatile Parser<Event> PARSER;
    public static final int TYPE_FIELD_NUMBER = 1;
    static final Event DEFAULT_INSTANCE = new Event();
    private long commandId_;
    private int bitField0_;
    private OptinStatus optin_;
    private int type_;

    static {
        GeneratedMessageLite.registerDefaultInstance(Event.class, DEFAULT_INSTANCE);
    }

    private Event() {
    }

    public static Event getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Event$Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<Event> parser;
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                throw null;
            case 2:
                Object[] objArr = new Object[5];
                objArr[0] = "bitField0_";
                objArr[1] = "type_";
                objArr[2] = Event$Type$TypeVerifier.INSTANCE;
                objArr[3] = "optin_";
                objArr[4] = "commandId_";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u180c\0\u0002\u1009\u0001\u0003\u1002\u0002", objArr);
            case 3:
                return new Event();
            case 4:
                return new Event$Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<Event> parser2 = PARSER;
                if (parser2 == null) {
                    synchronized (Event.class) {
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

    public final long getCommandId() {
        return this.commandId_;
    }

    public final Event$Type getType() {
        Event$Type forNumber = Event$Type.forNumber(this.type_);
        return forNumber == null ? Event$Type.TYPE_UNKNOWN : forNumber;
    }

    public final void setCommandId(long value) {
        this.bitField0_ |= 4;
        this.commandId_ = value;
    }

    public final void setType(Event$Type value) {
        this.type_ = value.value;
        this.bitField0_ |= 1;
    }
}
