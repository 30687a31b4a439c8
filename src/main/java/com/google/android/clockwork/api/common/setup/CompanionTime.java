package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class CompanionTime extends GeneratedMessageLite<CompanionTime, CompanionTime.Builder>
    implements CompanionTimeOrBuilder {
  public static final int COMPANION_TIME_MS_FIELD_NUMBER = 2;
  static final CompanionTime DEFAULT_INSTANCE;
  private static volatile Parser PARSER;
  public static final int TIME_ZONE_ID_FIELD_NUMBER = 5;
  private int bitField0_;
  private long companionTimeMs_;
  private String timeZoneId_ = "";

  static {
    final CompanionTime companionTime = new CompanionTime();
    DEFAULT_INSTANCE = companionTime;
    GeneratedMessageLite.registerDefaultInstance(CompanionTime.class, companionTime);
  }

  private CompanionTime() {
  }

  public static CompanionTime getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
    switch (methodToInvoke.ordinal()) {
      case 0:
        return Byte.valueOf((byte) 1);
      case 2:
        Object objects[] = {
            "bitField0_", "companionTimeMs_", "timeZoneId_"
        };
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0002\u0005\u0002\0\0\0\u0002\u1002\0\u0005\u1008\u0001", objects);
      case 3:
        return new CompanionTime();
      case 4:
        return new Builder(0);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (CompanionTime.class) {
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

  public final long getCompanionTimeMs() {
    return companionTimeMs_;
  }

  public final String getTimeZoneId() {
    return timeZoneId_;
  }

  public final boolean hasCompanionTimeMs() {
    return (bitField0_ & 1) != 0;
  }

  public final void setCompanionTimeMs(long companionTimeMs) {
    bitField0_ |= 1;
    companionTimeMs_ = companionTimeMs;
  }

  public final void setTimeZoneId(String timeZoneId) {
    timeZoneId.getClass();
    bitField0_ |= 2;
    timeZoneId_ = timeZoneId;
  }

  public static final class Builder extends GeneratedMessageLite.Builder<CompanionTime, Builder>
      implements CompanionTimeOrBuilder {
    public Builder(int unused) {
      this();
    }

    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public final void setCompanionTimeMs(long value) {
      copyOnWrite();
      ((CompanionTime) instance).setCompanionTimeMs(value);
    }

    public final void setTimeZoneId(String value) {
      copyOnWrite();
      ((CompanionTime) instance).setTimeZoneId(value);
    }
  }
}
