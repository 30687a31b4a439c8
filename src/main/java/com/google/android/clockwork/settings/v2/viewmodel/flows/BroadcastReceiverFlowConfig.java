/*
 * Pairs a broadcast action with a way to read the current value from a received intent.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

import android.content.Intent;

public abstract class BroadcastReceiverFlowConfig {
  public abstract String getAction();
  public abstract Object getCurrentValue(Intent intent);
}
