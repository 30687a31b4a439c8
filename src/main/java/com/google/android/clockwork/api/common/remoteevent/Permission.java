package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class Permission extends GeneratedMessageLite implements PermissionOrBuilder {
    static final Permission DEFAULT_INSTANCE = new Permission();
    public static final int PERMISSION_NAME_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private int bitField0_;
    private String permissionName_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(Permission.class, DEFAULT_INSTANCE);
    }

    private Permission() {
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
                                    synchronized (Permission.class) {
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
                    return new Permission$Builder(0);
                }
                return new Permission();
            }
            Object[] os = {"bitField0_", "permissionName_"};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1208\u0000", os);
        }
        return (byte) 1;
    }
}
