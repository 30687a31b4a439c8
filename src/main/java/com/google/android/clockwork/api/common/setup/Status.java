package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class Status extends GeneratedMessageLite<Status, Status$Builder>
    implements StatusOrBuilder {
  private Status() {
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    // Cases are the ordinals of MethodToInvoke.
    switch (method.ordinal()) {
      case 3: return new Status();
      case 0:
        return (byte) 1;
      case 4:
        return new Status$Builder(0);
      case 2:
        Status$State stateValue = Status$State.STATE_UNKNOWN;
        Object[] objects = new Object[]{
          "bitField0_", "state_", Status$State$StateVerifier.INSTANCE
        };
        String info =
          "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u180c\0";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (Status.class) {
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

  public static final int STATE_FIELD_NUMBER = 1;
  private int state_;
  public final Status$State getState() {

    Status$State result = Status$State.forNumber(state_);
    return result == null ? Status$State.STATE_UNKNOWN : result;
  }
  public final void setStateInternal(Status$State value) {
    state_ = value.value;
    bitField0_ |= 1;
  }

  static final Status DEFAULT_INSTANCE = new Status();
  private int bitField0_;

  public static Status getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Status$Builder newBuilder() {
    return (Status$Builder) DEFAULT_INSTANCE.createBuilder();
  }

  static {
    GeneratedMessageLite.registerDefaultInstance(Status.class, DEFAULT_INSTANCE);
  }
}
