package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class EnrollmentInfo extends GeneratedMessageLite<EnrollmentInfo, EnrollmentInfo$Builder> implements EnrollmentInfoOrBuilder {
    public static final int ENROLLMENT_INTENT_FIELD_NUMBER = 1;
    private static volatile Parser<EnrollmentInfo> PARSER;
    static final EnrollmentInfo DEFAULT_INSTANCE = new EnrollmentInfo();
    private int bitField0_;
    private String enrollmentIntent_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(EnrollmentInfo.class, DEFAULT_INSTANCE);
    }

    private EnrollmentInfo() {
    }

    public static EnrollmentInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EnrollmentInfo$Builder newBuilder() {
        return (EnrollmentInfo$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<EnrollmentInfo> parser;
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                throw null;
            case 2:
                Object[] objArr = new Object[2];
                objArr[0] = "bitField0_";
                objArr[1] = "enrollmentIntent_";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1008\0", objArr);
            case 3:
                return new EnrollmentInfo();
            case 4:
                return new EnrollmentInfo$Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<EnrollmentInfo> parser2 = PARSER;
                if (parser2 == null) {
                    synchronized (EnrollmentInfo.class) {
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

    public final String getEnrollmentIntent() {
        return this.enrollmentIntent_;
    }

    final void setEnrollmentIntent(String value) {
        value.getClass();
        bitField0_ |= 1;
        enrollmentIntent_ = value;
    }
}
