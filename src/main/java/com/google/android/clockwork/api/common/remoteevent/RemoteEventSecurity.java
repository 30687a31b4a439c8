package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

public final class RemoteEventSecurity extends GeneratedMessageLite implements RemoteEventSecurityOrBuilder {
    public static final int APP_CERTIFICATES_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    public static final int REQUIRED_PERMISSIONS_FIELD_NUMBER = 1;
    static final RemoteEventSecurity DEFAULT_INSTANCE = new RemoteEventSecurity();
    private Internal.ProtobufList requiredPermissions_ = emptyProtobufList();
    private Internal.ProtobufList appCertificates_ = emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(RemoteEventSecurity.class, DEFAULT_INSTANCE);
    }

    private RemoteEventSecurity() {
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke invoke, Object arg0, Object arg1) {
        int ordinal = invoke.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u001b\u0002\u001b", new Object[]{"requiredPermissions_", Permission.class, "appCertificates_", Certificate.class});
        }
        if (ordinal != 3) {
            if (ordinal != 4) {
                if (ordinal != 5) {
                    if (ordinal != 6) {
                        throw null;
                    }
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (RemoteEventSecurity.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                return DEFAULT_INSTANCE;
            }
            return new RemoteEventSecurity$Builder(0);
        }
        return new RemoteEventSecurity();
    }
}
