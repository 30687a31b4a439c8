package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class AccountDeeplinkRemoteEvent extends GeneratedMessageLite implements AccountDeeplinkRemoteEventOrBuilder {
    static final AccountDeeplinkRemoteEvent DEFAULT_INSTANCE = new AccountDeeplinkRemoteEvent();
    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(AccountDeeplinkRemoteEvent.class, DEFAULT_INSTANCE);
    }

    private AccountDeeplinkRemoteEvent() {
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
                                    synchronized (AccountDeeplinkRemoteEvent.class) {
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
                    return new AccountDeeplinkRemoteEvent$Builder(0);
                }
                return new AccountDeeplinkRemoteEvent();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
        }
        return (byte) 1;
    }
}
