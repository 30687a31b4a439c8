/*
 * Answers each matching broadcast with the current interruption filter from NotificationManager,
 * boxed as an Integer; the intent is not read.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

import android.app.NotificationManager;
import android.content.Intent;

public final class BroadcastReceiverFlowConfig$InterruptionFilterConfig extends BroadcastReceiverFlowConfig {
  /**
   * Public fields set by no constructor here; both must be assigned first.
   */
  public String action;
  public NotificationManager notificationManager;
  @Override
  public final String getAction() {
    return this.action;
  }
  @Override // com.google.android.clockwork.settings.v2.viewmodel.flows.BroadcastReceiverFlowConfig
  public final Object getCurrentValue(Intent intent) {
    return Integer.valueOf(this.notificationManager.getCurrentInterruptionFilter());
  }
}
