package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class ConnectionInfo extends GeneratedMessageLite<ConnectionInfo, ConnectionInfo.Builder>
    implements ConnectionInfoOrBuilder {
  public static final int CELL_INFO_FIELD_NUMBER = 1;
  static final ConnectionInfo DEFAULT_INSTANCE;
  private static volatile Parser PARSER;
  private int bitField0_;
  private CellularInfo cellInfo_;

  static {
    final ConnectionInfo connectionInfo = new ConnectionInfo();
    DEFAULT_INSTANCE = connectionInfo;
    GeneratedMessageLite.registerDefaultInstance(ConnectionInfo.class, connectionInfo);
  }

  private ConnectionInfo() {
  }

  public static ConnectionInfo getDefaultInstance() {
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
            "bitField0_", "cellInfo_"
        };
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1009\0", objects);
      case 3:
        return new ConnectionInfo();
      case 4:
        return new Builder(0);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (ConnectionInfo.class) {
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

  public final CellularInfo getCellInfo() {
    if (cellInfo_ == null) {
      return CellularInfo.getDefaultInstance();
    } else {
      return cellInfo_;
    }
  }

  public final void setCellInfo(CellularInfo cellInfo) {
    cellInfo_ = cellInfo;
    bitField0_ |= 1;
  }

  public static final class Builder extends GeneratedMessageLite.Builder<ConnectionInfo, Builder>
      implements ConnectionInfoOrBuilder {
    public Builder(int unused) {
      this();
    }

    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public final void setCellInfo(CellularInfo value) {
      copyOnWrite();
      ((ConnectionInfo) instance).setCellInfo(value);
    }
  }
}
