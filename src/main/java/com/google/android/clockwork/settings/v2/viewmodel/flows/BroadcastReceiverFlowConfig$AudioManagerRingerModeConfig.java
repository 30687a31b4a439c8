/*
 * Answers any matching broadcast with the AudioManager's internal ringer mode, boxed as an
 * Integer, without reading the intent.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

import android.content.Intent;
import android.media.AudioManager;

public final class BroadcastReceiverFlowConfig$AudioManagerRingerModeConfig extends BroadcastReceiverFlowConfig {
  /**
   * Both fields are public and set by no constructor here, so they must be assigned before any
   * call.
   */
  public String action;
  public AudioManager audioManager;
  @Override
  public final String getAction() {
    return this.action;
  }
  @Override // com.google.android.clockwork.settings.v2.viewmodel.flows.BroadcastReceiverFlowConfig
  public final Object getCurrentValue(Intent intent) {
    return Integer.valueOf(this.audioManager.getRingerModeInternal());
  }
}
