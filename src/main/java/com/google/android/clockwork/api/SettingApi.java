package com.google.android.clockwork.api;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Only what Feature names. No fields are declared, so parsed fields stay in the unknown fields
 * and are written back unchanged.
 */
public final class SettingApi extends GeneratedMessageLite implements SettingApiOrBuilder {

    private SettingApi() {
    }

    // Dispatches on the ordinal of the requested MethodToInvoke; unknown ordinals throw.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 3:
                return new SettingApi();
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingApi.class) {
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

    static final SettingApi DEFAULT_INSTANCE = new SettingApi();
    private static volatile Parser PARSER;

    static {
        registerDefaultInstance(SettingApi.class, DEFAULT_INSTANCE);
    }
}
