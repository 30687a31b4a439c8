/*
 * Answers each matching broadcast with the NotificationManager's consolidated notification policy,
 * without reading the intent.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

import android.app.NotificationManager;
import android.content.Intent;

public final class BroadcastReceiverFlowConfig$ConsolidatedNotificationPolicyConfig extends BroadcastReceiverFlowConfig {
  /**
   * Both fields are public and set by no constructor here, so assign them before any call.
   */
  public String action;
  public NotificationManager notificationManager;
  @Override
  public final String getAction() {
    return this.action;
  }
  @Override // com.google.android.clockwork.settings.v2.viewmodel.flows.BroadcastReceiverFlowConfig
  public final Object getCurrentValue(Intent intent) {
    NotificationManager.Policy consolidatedNotificationPolicy =
        this.notificationManager.getConsolidatedNotificationPolicy();
    // Throws NullPointerException if the manager returns no policy.
    consolidatedNotificationPolicy.getClass();
    return consolidatedNotificationPolicy;
  }
}
