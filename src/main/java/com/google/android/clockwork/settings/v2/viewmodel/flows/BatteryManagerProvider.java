/*
 * Lazily fetches the system BatteryManager through the Application held by one of two battery
 * configs, chosen by a byte tag.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

import android.os.BatteryManager;

import kotlin.jvm.functions.Function0;

public final class BatteryManagerProvider implements Function0 {
  public final byte classId;
  public BroadcastReceiverFlowConfig config;

  public BatteryManagerProvider(byte b) {
    this.classId = b;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    // Tag 0 expects a plugged-in config and any other tag a level config; config must be set to
    // the matching type before invoke runs, or the cast fails.
    switch (this.classId) {
      case 0:
        return (BatteryManager)
            ((BroadcastReceiverFlowConfig$BatteryIsPluggedIn) this.config)
                .application.getSystemService(BatteryManager.class);
      default:
        return (BatteryManager)
            ((BroadcastReceiverFlowConfig$BatteryLevelConfig) this.config)
                .application.getSystemService(BatteryManager.class);
    }
  }
}
