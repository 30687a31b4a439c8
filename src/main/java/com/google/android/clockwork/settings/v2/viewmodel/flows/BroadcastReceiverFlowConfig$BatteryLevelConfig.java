/*
 * Reports battery charge as a whole percent from the battery-changed broadcast. With no intent it
 * reads the last sticky broadcast, and if none exists it asks BatteryManager for its capacity
 * property, fetched once and lazily.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import kotlin.Lazy;

public final class BroadcastReceiverFlowConfig$BatteryLevelConfig extends BroadcastReceiverFlowConfig {
  public final Application application;
  public final String action;
  public final Lazy batteryManager$delegate;

  public BroadcastReceiverFlowConfig$BatteryLevelConfig(Application application) {
    super();
    // A null application fails here with NullPointerException.
    application.getClass();
    this.application = application;

    this.action = "android.intent.action.BATTERY_CHANGED";

    // Tag 1 makes the shared provider cast its config to this level type.
    BatteryManagerProvider batteryManagerProvider = new BatteryManagerProvider((byte) 1);
    batteryManagerProvider.config = this;
    this.batteryManager$delegate = kotlin.LazyKt.lazy(batteryManagerProvider);
  }

  @Override
  public final String getAction() {
    return this.action;
  }

  @Override
  public final Object getCurrentValue(Intent intent) {
    if (intent == null) {
      // A null receiver only reads the last sticky broadcast.
      intent = this.application.registerReceiver(null, new IntentFilter(action));
    }
    Lazy batteryManager = this.batteryManager$delegate;
    if (intent == null) {
      return Integer.valueOf(((BatteryManager) batteryManager.getValue())
          .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
    }
    // Level is divided by scale as floats, multiplied by 100, then truncated: level 37 with scale
    // 50 gives 74. A missing level falls back to the capacity property, and a missing scale to
    // 100.
    return Integer.valueOf(
        (int)
            (((float) intent.getIntExtra("level", ((BatteryManager) batteryManager.getValue())
                        .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY))
                    / intent.getIntExtra("scale", 100))
                * 100.0f));
  }
}
