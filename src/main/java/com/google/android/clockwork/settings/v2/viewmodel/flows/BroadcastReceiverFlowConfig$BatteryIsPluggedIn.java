/*
 * Reports whether the device is plugged in, from the battery-changed broadcast. With no intent it
 * reads the last sticky battery broadcast; if none exists, it asks BatteryManager whether it is
 * charging, fetched once and lazily.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import kotlin.Lazy;

public final class BroadcastReceiverFlowConfig$BatteryIsPluggedIn extends BroadcastReceiverFlowConfig {
  public String action;
  public Application application;
  public Lazy batteryManager$delegate;

  public BroadcastReceiverFlowConfig$BatteryIsPluggedIn(Application application) {
    this.application = application;
    this.action = "android.intent.action.BATTERY_CHANGED";
    // classId 0 makes the provider cast config to this type.
    BatteryManagerProvider provider = new BatteryManagerProvider((byte) 0);
    provider.config = this;
    this.batteryManager$delegate = kotlin.LazyKt.lazy(provider);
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
    if (intent == null) {
      return Boolean.valueOf(((BatteryManager) this.batteryManager$delegate.getValue()).isCharging());
    }
    // Any nonzero plugged extra counts as plugged in; a missing extra defaults to 0 and reads as
    // unplugged.
    return Boolean.valueOf(intent.getIntExtra("plugged", 0) != 0);
  }
}
