package com.google.android.clockwork.api;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class SettingValue extends GeneratedMessageLite implements SettingValueOrBuilder {

    private SettingValue() {
    }

    // Dispatches on the ordinal of the requested MethodToInvoke; unknown ordinals throw.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 3:
                return new SettingValue();
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0006\u0001\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u00017\u0000\u0002:\u0000\u0003=\u0000\u0004;\u0000\u00054\u0000\u00065\u0000", new Object[]{"value_", "valueCase_"});
            case 4:
                return new SettingValue$Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingValue.class) {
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

    public static final int INT_VAL_FIELD_NUMBER = 1;
    public static final int BOOL_VAL_FIELD_NUMBER = 2;
    public static final int SERIALIZED_VAL_FIELD_NUMBER = 3;
    public static final int STRING_VAL_FIELD_NUMBER = 4;
    public static final int FLOAT_VAL_FIELD_NUMBER = 5;
    public static final int LONG_VAL_FIELD_NUMBER = 6;
    private int valueCase_ = 0;
    private Object value_;
    static final SettingValue DEFAULT_INSTANCE = new SettingValue();
    private static volatile Parser PARSER;

    static {
        registerDefaultInstance(SettingValue.class, DEFAULT_INSTANCE);
    }

}
