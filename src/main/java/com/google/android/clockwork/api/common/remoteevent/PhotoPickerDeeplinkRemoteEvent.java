package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Parser;

public final class PhotoPickerDeeplinkRemoteEvent extends GeneratedMessageLite implements com.google.android.clockwork.api.common.remoteevent.PhotoPickerDeeplinkRemoteEventOrBuilder {
    private int bitField0_;
    private Int32Value favoriteId_;
    public static final int FAVORITE_ID_FIELD_NUMBER = 1;
    static final PhotoPickerDeeplinkRemoteEvent DEFAULT_INSTANCE = new PhotoPickerDeeplinkRemoteEvent();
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
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1009\0", new Object[]{"bitField0_", "favoriteId_"});
            case 3:
                return new PhotoPickerDeeplinkRemoteEvent();
            case 4:
                return new PhotoPickerDeeplinkRemoteEvent$Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PhotoPickerDeeplinkRemoteEvent.class) {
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
        GeneratedMessageLite.registerDefaultInstance(PhotoPickerDeeplinkRemoteEvent.class, DEFAULT_INSTANCE);
    }

    private PhotoPickerDeeplinkRemoteEvent() {
    }
}
