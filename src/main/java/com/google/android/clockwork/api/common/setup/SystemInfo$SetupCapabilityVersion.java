/*
 * Names the version of the setup capability set: 0 is UNKNOWN and 1 is V1, and any other number
 * gives null from forNumber and fails the Verifier.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.Internal;

/** The version of the setup capability set. */
public enum SystemInfo$SetupCapabilityVersion implements Internal.EnumLite {
  /**
   * SystemInfo.setupCapabilityVersion_ starts at 0, so an unset field reads as UNKNOWN.
   */
  UNKNOWN(0),
  V1(1);

  public final int value;

  SystemInfo$SetupCapabilityVersion(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    return value;
  }

  /** Returns null for a number with no constant. */
  public static SystemInfo$SetupCapabilityVersion forNumber(int value) {
    switch (value) {
      case 0: return UNKNOWN;
      case 1: return V1;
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
