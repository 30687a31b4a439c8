/*
 * Config for the injected location setting changed broadcast. Its value is always Unit, so each
 * broadcast signals only that something changed.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

import android.content.Intent;

import kotlin.Unit;

public final class BroadcastReceiverFlowConfig$InjectedLocationServicesConfig extends BroadcastReceiverFlowConfig {
  public final String action;
  public BroadcastReceiverFlowConfig$InjectedLocationServicesConfig() {
    this.action = "android.location.InjectedSettingChanged";
  }
  @Override
  public final String getAction() {
    return this.action;
  }
  @Override // com.google.android.clockwork.settings.v2.viewmodel.flows.BroadcastReceiverFlowConfig
  public final Object getCurrentValue(Intent intent) {
    // Carries no data, and the intent is not read.
    return Unit.INSTANCE;
  }
}
