/*
 * Answers the notification policy changed broadcast with NotificationManager's current
 * notification policy, read fresh on each call rather than from the intent.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

import android.app.NotificationManager;
import android.content.Intent;

public final class BroadcastReceiverFlowConfig$NotificationPolicyConfig extends BroadcastReceiverFlowConfig {
  public final NotificationManager notificationManager;
  public final String action;

  public BroadcastReceiverFlowConfig$NotificationPolicyConfig(NotificationManager notificationManager) {
    this.notificationManager = notificationManager;
    this.action = "android.app.action.NOTIFICATION_POLICY_CHANGED";
  }

  @Override
  public final String getAction() {
    return this.action;
  }

  @Override
  public final Object getCurrentValue(Intent intent) {
    NotificationManager.Policy notificationPolicy =
        this.notificationManager.getNotificationPolicy();
    // Throws NullPointerException when the manager returns no policy, so callers never receive
    // null.
    notificationPolicy.getClass();
    return notificationPolicy;
  }
}
