package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.Internal;

/** The system capability of the watch; the tree names none, so they are spelled by number. */
public enum SystemInfo$Capability implements Internal.EnumLite {
  CAPABILITY_1(1),
  CAPABILITY_2(2),
  CAPABILITY_3(3),
  CAPABILITY_4(4),
  CAPABILITY_5(5),
  CAPABILITY_6(6);

  public final int value;

  SystemInfo$Capability(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    return value;
  }

  /** Returns null for a number with no constant. */
  public static SystemInfo$Capability forNumber(int value) {
    switch (value) {
      case 1: return CAPABILITY_1;
      case 2: return CAPABILITY_2;
      case 3: return CAPABILITY_3;
      case 4: return CAPABILITY_4;
      case 5: return CAPABILITY_5;
      case 6: return CAPABILITY_6;
      default: return null;
    }
  }

  static final class Verifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new Verifier();

    @Override
    public final boolean isInRange(int number) {
      return forNumber(number) != null;
    }
  }
}
