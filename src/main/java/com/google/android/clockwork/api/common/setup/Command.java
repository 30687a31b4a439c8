package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

public final class Command extends GeneratedMessageLite<Command, Command.Builder>
    implements CommandOrBuilder {
  public static final int ID_FIELD_NUMBER = 2;
  static final Command DEFAULT_INSTANCE;
  private static volatile Parser PARSER;
  public static final int SYSTEM_INFO_VERSION_FIELD_NUMBER = 3;
  public static final int TYPE_FIELD_NUMBER = 1;
  private int bitField0_;
  private long id_;
  private int systemInfoVersion_;
  private int type_;

  static {
    final Command command = new Command();
    DEFAULT_INSTANCE = command;
    GeneratedMessageLite.registerDefaultInstance(Command.class, command);
  }

  private Command() {
    systemInfoVersion_ = 1;
  }

  public static Command getDefaultInstance() {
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
        Type type = Type.TYPE_UNKNOWN;
        Object objects[] = {
            "bitField0_", "type_", Type.TypeVerifier.INSTANCE, "id_", "systemInfoVersion_"
        };
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u180c\0\u0002\u1002\u0001\u0003\u1004\u0002", objects);
      case 3:
        return new Command();
      case 4:
        return new Builder(0);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (Command.class) {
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

  public final long getId() {
    return id_;
  }

  public final int getSystemInfoVersion() {
    return systemInfoVersion_;
  }

  public final Type getType() {
    Type type = Type.forNumber(type_);
    return type != null ? type : Type.TYPE_UNKNOWN;
  }

  public final void setId(long id) {
    bitField0_ |= 2;
    id_ = id;
  }

  public final void setType(Type type) {
    type_ = type.value;
    bitField0_ |= 1;
  }

  public static final class Builder extends GeneratedMessageLite.Builder<Command, Builder>
      implements CommandOrBuilder {
    public Builder(int unused) {
      this();
    }

    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public final void setType(Type value) {
      copyOnWrite();
      ((Command) instance).setType(value);
    }

    public final void setId(long value) {
      copyOnWrite();
      ((Command) instance).setId(value);
    }
  }

  public enum Type implements Internal.EnumLite {
    TYPE_UNKNOWN(0),
    GET_STATUS(1),
    GET_SYSTEM_INFO(2),
    STOP(3),
    SYNC_TIME(4),
    GET_CONNECTION_INFO(5),
    HEARTBEAT_REQUEST(6);

    public final int value;

    @Override
    public final int getNumber() {
      return value;
    }

    public static Type forNumber(int number) {
      switch (number) {
        default:
          return null;
        case 0:
          return TYPE_UNKNOWN;
        case 1:
          return GET_STATUS;
        case 2:
          return GET_SYSTEM_INFO;
        case 3:
          return STOP;
        case 4:
          return SYNC_TIME;
        case 5:
          return GET_CONNECTION_INFO;
        case 6:
          return HEARTBEAT_REQUEST;
      }
    }

    static
    {
      new Helper();
    }

    private Type(int number) {
      value = number;
    }

    static final class Helper
    {
      public Helper()
      {
      }
    }

    static final class TypeVerifier implements Internal.EnumVerifier {
      public static final Internal.EnumVerifier INSTANCE = new TypeVerifier();

      private TypeVerifier() {
      }

      @Override
      public final boolean isInRange(int number) {
        return forNumber(number) != null;
      }
    }
  }

}
