package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class Certificate extends GeneratedMessageLite implements CertificateOrBuilder {
    static final Certificate DEFAULT_INSTANCE = new Certificate();
    public static final int HASH_BYTES_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private int bitField0_;
    private ByteString hashBytes_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(Certificate.class, DEFAULT_INSTANCE);
    }

    private Certificate() {
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        int ordinal = methodToInvoke.ordinal();
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal == 6) {
                                Parser parser = PARSER;
                                if (parser == null) {
                                    synchronized (Certificate.class) {
                                        parser = PARSER;
                                        if (parser == null) {
                                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                            PARSER = parser;
                                        }
                                    }
                                }
                                return parser;
                            }
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new Certificate$Builder(0);
                }
                return new Certificate();
            }
            Object[] os = {"bitField0_", "hashBytes_"};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100a\u0000", os);
        }
        return (byte) 1;
    }
}
