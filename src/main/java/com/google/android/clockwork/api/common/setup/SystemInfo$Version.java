package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.Internal;

/** The version of the watch's Wear platform; only EMERALD_AND_BELOW is named in the tree. */
public enum SystemInfo$Version implements Internal.EnumLite {
  EMERALD_AND_BELOW(1),
  VERSION_2(2),
  VERSION_3(3),
  VERSION_4(4);

  public final int value;

  SystemInfo$Version(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    return value;
  }

  /** Returns null for a number with no constant. */
  public static SystemInfo$Version forNumber(int value) {
    switch (value) {
      case 1: return EMERALD_AND_BELOW;
      case 2: return VERSION_2;
      case 3: return VERSION_3;
      case 4: return VERSION_4;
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
