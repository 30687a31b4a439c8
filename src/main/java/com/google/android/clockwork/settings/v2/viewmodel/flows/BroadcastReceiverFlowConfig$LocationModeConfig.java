/*
 * Reports whether location is enabled each time the location mode changed broadcast fires, by
 * querying LocationManager rather than reading the intent.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

import android.content.Intent;
import android.location.LocationManager;

public final class BroadcastReceiverFlowConfig$LocationModeConfig extends BroadcastReceiverFlowConfig {
  public final LocationManager locationManager;
  public final String action;
  public BroadcastReceiverFlowConfig$LocationModeConfig(LocationManager locationManager) {
    this.locationManager = locationManager;
    this.action = "android.location.MODE_CHANGED";
  }
  @Override
  public final String getAction() {
    return this.action;
  }
  @Override
  public final Object getCurrentValue(Intent intent) {
    // Works with a null intent as well, since the intent is never read.
    return Boolean.valueOf(this.locationManager.isLocationEnabled());
  }
}
