package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class CellularInfo extends GeneratedMessageLite<CellularInfo, CellularInfo.Builder>
    implements CellularInfoOrBuilder {
  public static final int CARRIER_NAME_FIELD_NUMBER = 3;
  static final CellularInfo DEFAULT_INSTANCE;
  public static final int MCC_FIELD_NUMBER = 2;
  public static final int MNC_FIELD_NUMBER = 1;
  private static volatile Parser PARSER;
  private int bitField0_;
  private String carrierName_ = "";
  private int mcc_;
  private int mnc_;

  static {
    final CellularInfo cellularInfo = new CellularInfo();
    DEFAULT_INSTANCE = cellularInfo;
    GeneratedMessageLite.registerDefaultInstance(CellularInfo.class, cellularInfo);
  }

  private CellularInfo() {
  }

  public static CellularInfo getDefaultInstance() {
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
            "bitField0_", "mnc_", "mcc_", "carrierName_"
        };
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1004\0\u0002\u1004\u0001\u0003\u1008\u0002", objects);
      case 3:
        return new CellularInfo();
      case 4:
        return new Builder(0);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (CellularInfo.class) {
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

  public final String getCarrierName() {
    return carrierName_;
  }

  public final int getMcc() {
    return mcc_;
  }

  public final int getMnc() {
    return mnc_;
  }

  public final boolean hasCarrierName() {
    return (bitField0_ & 4) != 0;
  }

  public final boolean hasMcc() {
    return (bitField0_ & 2) != 0;
  }

  public final boolean hasMnc() {
    return (bitField0_ & 1) != 0;
  }

  public final void setCarrierName(String carrierName) {
    carrierName.getClass();
    bitField0_ |= 4;
    carrierName_ = carrierName;
  }

  public final void setMcc(int mcc) {
    bitField0_ |= 2;
    mcc_ = mcc;
  }

  public final void setMnc(int mnc) {
    bitField0_ |= 1;
    mnc_ = mnc;
  }

  public static final class Builder extends GeneratedMessageLite.Builder<CellularInfo, Builder>
      implements CellularInfoOrBuilder {
    public Builder(int unused) {
      this();
    }

    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public final void setCarrierName(String value) {
      copyOnWrite();
      ((CellularInfo) instance).setCarrierName(value);
    }

    public final void setMcc(int value) {
      copyOnWrite();
      ((CellularInfo) instance).setMcc(value);
    }

    public final void setMnc(int value) {
      copyOnWrite();
      ((CellularInfo) instance).setMnc(value);
    }
  }
}
