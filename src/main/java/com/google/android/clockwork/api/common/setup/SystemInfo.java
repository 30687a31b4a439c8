package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Only what SetupMessage calls. No fields are declared, so parsed fields stay in the unknown
 * fields and are written back unchanged.
 */
public final class SystemInfo extends GeneratedMessageLite
    implements SystemInfoOrBuilder {
  private SystemInfo() {
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    // Cases are the ordinals of MethodToInvoke.
    switch (method.ordinal()) {
      case 3: return new SystemInfo();
      case 0:
        return (byte) 1;
      case 2:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (SystemInfo.class) {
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

  private static volatile Parser PARSER;

  static final SystemInfo DEFAULT_INSTANCE = new SystemInfo();

  public static SystemInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    GeneratedMessageLite.registerDefaultInstance(SystemInfo.class, DEFAULT_INSTANCE);
  }
}
