package com.google.android.clockwork.api;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class Setting extends GeneratedMessageLite implements SettingOrBuilder {

    private Setting() {
    }

    // Dispatches on the ordinal of the requested MethodToInvoke; unknown ordinals throw.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 3:
                return new Setting();
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1002\u0001", new Object[]{"bitField0_", "settingValue_", "lastChangedMs_"});
            case 4:
                return new Setting$Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Setting.class) {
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

    public static final int SETTING_VALUE_FIELD_NUMBER = 1;
    public static final int LAST_CHANGED_MS_FIELD_NUMBER = 2;
    private SettingValue settingValue_;
    private long lastChangedMs_;
    private int bitField0_;
    static final Setting DEFAULT_INSTANCE = new Setting();
    private static volatile Parser PARSER;

    static {
        registerDefaultInstance(Setting.class, DEFAULT_INSTANCE);
    }
}
