/*
 * Keeps two prebuilt intents that name the same settings class in two different packages, plus a
 * mutable static intent that starts null and is assigned only through setIntentForTesting on the
 * shared instance.
 */
package com.google.android.clockwork.settings.v2.viewmodel.config;

import android.content.Intent;

public final class WirelessEmergencyAlertsConfig {
  public static final WirelessEmergencyAlertsConfig INSTANCE = new WirelessEmergencyAlertsConfig();
  /**
   * Each intent sets its package and, through setClassName, an explicit component in that same
   * package.
   */
  public static final Intent INTENT_LEGACY = new Intent()
        .setPackage("com.android.cellbroadcastreceiver.module")
        .setClassName(
            "com.android.cellbroadcastreceiver.module",
            "com.android.cellbroadcastreceiver.CellBroadcastSettings"
        );
  public static final Intent INTENT_MAIN = new Intent()
        .setPackage("com.google.android.cellbroadcastreceiver")
        .setClassName(
            "com.google.android.cellbroadcastreceiver",
            "com.android.cellbroadcastreceiver.CellBroadcastSettings"
        );
  public static Intent intent;

  private WirelessEmergencyAlertsConfig() {
  }

  public static void getCLASS_NAME$annotations() {
  }

  public static void getLEGACY_PACKAGE$annotations() {
  }

  public static void getMAIN_PACKAGE$annotations() {
  }

  public final void setIntentForTesting(Intent intent) {
    WirelessEmergencyAlertsConfig.intent = intent;
  }
}
