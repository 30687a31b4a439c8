/*
 * Enumerates setup message types with their wire numbers 0 to 8. forNumber maps a number back to
 * its constant or to null, and SetupMessage.getType turns that null into TYPE_UNKNOWN.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.Internal;

public enum SetupMessage$Type implements Internal.EnumLite {
  TYPE_UNKNOWN(0),

  COMMAND(1),

  EVENT(2),

  STATUS(3),

  SYSTEM_INFO(4),

  TIME(5),

  TIME_ZONE(6),

  CONNECTION_INFO(7),

  ENROLLMENT_INFO(8);

  static {
    new SetupMessageTypeHelper();
  }

  public final int value;

  @Override
  public final int getNumber() {
    return value;
  }

  /**
   * Returns null rather than throwing for numbers outside 0 to 8, which lets the verifier and
   * getType detect them.
   */
  public static SetupMessage$Type forNumber(int value) {
    switch (value) {
      case 0: return TYPE_UNKNOWN;
      case 1: return COMMAND;
      case 2: return EVENT;
      case 3: return STATUS;
      case 4: return SYSTEM_INFO;
      case 5: return TIME;
      case 6: return TIME_ZONE;
      case 7: return CONNECTION_INFO;
      case 8: return ENROLLMENT_INFO;
      default: return null;
    }
  }

  SetupMessage$Type(int value) {
    this.value = value;
  }
}
