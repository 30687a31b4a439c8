/*
 * Lists setup progress states with their wire numbers; 0 to 5 and 10 to 16 are used, while 6 to 9
 * are not. forNumber maps a number back to its constant or to null, and Status.getState replaces
 * null with STATE_UNKNOWN.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.Internal;

public enum Status$State implements Internal.EnumLite {
  STATE_UNKNOWN(0),

  READY(1),

  COMPLETE_PENDING(2),

  COMPLETE(3),

  UPDATING(4),

  OOBE_DONE(5),

  STATUS_READY_RESUMABLE_OOBE(10),

  STATUS_START_RESUMABLE_OOBE(11),

  STATUS_CRITICAL_PHASE_COMPLETE(12),

  STATUS_EXITING_TO_WATCHFACE(13),

  STATUS_WATCH_FAILURE(14),

  STATUS_PHONE_FAILURE(15),

  STATUS_WATCH_REBOOTED_MID_OOBE(16);

  static {
    new StatusStateHelper();
  }

  public final int value;

  @Override
  public final int getNumber() {
    return value;
  }

  /**
   * Numbers 6 through 9 fall to the default branch and yield null, just like any negative value or
   * any value above 16. Adding a constant therefore needs a matching case here, or it will never
   * be recognised on parse.
   */
  public static Status$State forNumber(int value) {
    switch (value) {
      case 0: return STATE_UNKNOWN;
      case 1: return READY;
      case 2: return COMPLETE_PENDING;
      case 3: return COMPLETE;
      case 4: return UPDATING;
      case 5: return OOBE_DONE;
      case 10: return STATUS_READY_RESUMABLE_OOBE;
      case 11: return STATUS_START_RESUMABLE_OOBE;
      case 12: return STATUS_CRITICAL_PHASE_COMPLETE;
      case 13: return STATUS_EXITING_TO_WATCHFACE;
      case 14: return STATUS_WATCH_FAILURE;
      case 15: return STATUS_PHONE_FAILURE;
      case 16: return STATUS_WATCH_REBOOTED_MID_OOBE;
      default: return null;
    }
  }

  Status$State(int value) {
    this.value = value;
  }
}
