/*
 * Maps setup capability wire numbers 1 to 19 to constants and back. getNumber returns the stored
 * number, forNumber inverts it with a switch, and Verifier answers isInRange through forNumber.
 * SystemInfo registers that Verifier for its setupCapabilities_ list and reads the list back
 * through forNumber, so these three members must stay in step whenever a constant is added or
 * renumbered.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.Internal;

/** The setup capability, numbered as DefaultSetupController.getSetupCapabilities sets its bits (bit n-1 for n); 19 has no name in the tree. */
public enum SystemInfo$SetupCapability implements Internal.EnumLite {
  /**
   * No constant has number 0, so forNumber(0) returns null and the Verifier rejects a 0 read from
   * the wire.
   */
  SETUP_CAPABILITY_RESTORE(1),
  SETUP_CAPABILITY_GMS_CHECKIN(2),
  SETUP_CAPABILITY_DAY0_OTA(3),
  SETUP_CAPABILITY_FACTORY_RESET_PROTECTION(4),
  SETUP_CAPABILITY_TETHER_CONFIG(5),
  SETUP_CAPABILITY_SIGNALS_OOBE_DONE(6),
  SETUP_CAPABILITY_TALKBACK_MISTRIGGER(7),
  SETUP_CAPABILITY_PRELOADED_ASSISTANT(8),
  SETUP_CAPABILITY_STANDALONE_CONNECTIVITY(9),
  SETUP_CAPABILITY_RESTRICTED_CONNECTIVITY(10),
  SETUP_CAPABILITY_ENABLE_BACKUP_IN_SETUP(11),
  SETUP_CAPABILITY_RESUMABLE_OOBE(12),
  SETUP_CAPABILITY_SKIPPABLE_CHARGER_FOR_RESTORE(13),
  SETUP_CAPABILITY_BLOCKING_APP_UPDATES(14),
  SETUP_CAPABILITY_KEYGUARD_RESTORE(15),
  SETUP_CAPABILITY_FRP_CHALLENGE_STATUS(16),
  SETUP_CAPABILITY_ENHANCED_CAPABILITY_EXCHANGE(17),
  SETUP_CAPABILITY_RESUME_OOBE_ON_REBOOT_SUPPORTED(18),
  SETUP_CAPABILITY_19(19);

  /**
   * This number, not the ordinal, is what SystemInfo.addSetupCapabilities appends to the list.
   */
  public final int value;

  SystemInfo$SetupCapability(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    return value;
  }

  /** Returns null for a number with no constant. */
  public static SystemInfo$SetupCapability forNumber(int value) {
    // Example: 12 returns SETUP_CAPABILITY_RESUMABLE_OOBE, while 20 or -1 fall to default and give
    // null.
    switch (value) {
      case 1: return SETUP_CAPABILITY_RESTORE;
      case 2: return SETUP_CAPABILITY_GMS_CHECKIN;
      case 3: return SETUP_CAPABILITY_DAY0_OTA;
      case 4: return SETUP_CAPABILITY_FACTORY_RESET_PROTECTION;
      case 5: return SETUP_CAPABILITY_TETHER_CONFIG;
      case 6: return SETUP_CAPABILITY_SIGNALS_OOBE_DONE;
      case 7: return SETUP_CAPABILITY_TALKBACK_MISTRIGGER;
      case 8: return SETUP_CAPABILITY_PRELOADED_ASSISTANT;
      case 9: return SETUP_CAPABILITY_STANDALONE_CONNECTIVITY;
      case 10: return SETUP_CAPABILITY_RESTRICTED_CONNECTIVITY;
      case 11: return SETUP_CAPABILITY_ENABLE_BACKUP_IN_SETUP;
      case 12: return SETUP_CAPABILITY_RESUMABLE_OOBE;
      case 13: return SETUP_CAPABILITY_SKIPPABLE_CHARGER_FOR_RESTORE;
      case 14: return SETUP_CAPABILITY_BLOCKING_APP_UPDATES;
      case 15: return SETUP_CAPABILITY_KEYGUARD_RESTORE;
      case 16: return SETUP_CAPABILITY_FRP_CHALLENGE_STATUS;
      case 17: return SETUP_CAPABILITY_ENHANCED_CAPABILITY_EXCHANGE;
      case 18: return SETUP_CAPABILITY_RESUME_OOBE_ON_REBOOT_SUPPORTED;
      case 19: return SETUP_CAPABILITY_19;
      default: return null;
    }
  }

  /**
   * A constant added to the enum but not to the switch above would fail isInRange, so its number
   * would not reach the list when parsed.
   */
  static final class Verifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new Verifier();

    @Override
    public final boolean isInRange(int number) {
      return forNumber(number) != null;
    }
  }
}
