package com.google.android.clockwork.api;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

public final class MessageApi extends GeneratedMessageLite implements MessageApiOrBuilder {

    private MessageApi() {
    }

    // Dispatches on the ordinal of the requested MethodToInvoke; unknown ordinals throw.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 3:
                return new MessageApi();
            case 0:
                return (byte) 1;
            case 2: {
                App self = App.APP_UNKNOWN;
                Internal.EnumVerifier enumVerifier = App$AppVerifier.INSTANCE;
                Payload selfPayload = Payload.PAYLOAD_UNKNOWN;
                Internal.EnumVerifier payloadVerifier = Payload$PayloadVerifier.INSTANCE;
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0007\u0000\u0001\u0001\b\u0007\u0000\u0002\u0000\u0001\u1008\u0000\u0002\u081e\u0003\u081e\u0004\u1008\u0001\u0005\u180c\u0002\u0007\u1008\u0003\b\u1008\u0004", new Object[]{"bitField0_", "name_", "receiver_", enumVerifier, "sender_", enumVerifier, "legacyPath_", "payloadType_", payloadVerifier, "payloadJavaClass_", "payloadObjcClass_"});
            }
            case 4:
                return new MessageApi$Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MessageApi.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw null;
        }
    }

    public static final int NAME_FIELD_NUMBER = 1;
    public static final int RECEIVER_FIELD_NUMBER = 2;
    public static final int SENDER_FIELD_NUMBER = 3;
    public static final int LEGACY_PATH_FIELD_NUMBER = 4;
    public static final int PAYLOAD_TYPE_FIELD_NUMBER = 5;
    public static final int PAYLOAD_JAVA_CLASS_FIELD_NUMBER = 7;
    public static final int PAYLOAD_OBJC_CLASS_FIELD_NUMBER = 8;
    private static final Internal.IntListAdapter.IntConverter receiver_converter_ = new MessageApi$1();
    private String name_ = "";
    private Internal.IntList receiver_ = emptyIntList();
    private Internal.IntList sender_ = emptyIntList();
    private String legacyPath_ = "";
    private int payloadType_;
    private String payloadJavaClass_ = "";
    private String payloadObjcClass_ = "";
    private int bitField0_;
    static final MessageApi DEFAULT_INSTANCE = new MessageApi();
    private static volatile Parser PARSER;
    private static final Internal.IntListAdapter.IntConverter sender_converter_ = new MessageApi$2();

    static {
        registerDefaultInstance(MessageApi.class, DEFAULT_INSTANCE);
    }

}
