package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.Internal;

/** The system edition of the watch; the tree names none, so they are spelled by number. */
public enum SystemInfo$Edition implements Internal.EnumLite {
  EDITION_1(1),
  EDITION_2(2);

  public final int value;

  SystemInfo$Edition(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    return value;
  }

  /** Returns null for a number with no constant. */
  public static SystemInfo$Edition forNumber(int value) {
    switch (value) {
      case 1: return EDITION_1;
      case 2: return EDITION_2;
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
