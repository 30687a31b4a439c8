/*
 * Wraps the smart reply flag in a mutable state flow with a read-only view of it. The only write
 * shown is the initial value taken from the config.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

import com.google.android.clockwork.settings.SmartReplyConfig;

import android.content.Context;

import com.google.android.clockwork.settings.DefaultSmartReplyConfig;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Whether smart replies are on, read from the smart reply config when built.
 */
public class SmartReplyDataSource {
  public MutableStateFlow<Boolean> _isSmartReplyEnabled;
  /**
   * Collectors read this view, and writes go through the underscored flow.
   */
  public StateFlow<Boolean> isSmartReplyEnabled;
  public SmartReplyConfig smartReplyConfig;

  public SmartReplyDataSource(Context context) {
    // The cast assumes the default config returns a SmartReplyConfig; if it does not, a
    // ClassCastException follows.
    smartReplyConfig = (SmartReplyConfig) DefaultSmartReplyConfig.INSTANCE.get(context);
    _isSmartReplyEnabled = StateFlowKt.MutableStateFlow(smartReplyConfig.isSmartReplyEnabled());
    isSmartReplyEnabled = FlowKt.asStateFlow(_isSmartReplyEnabled);
  }
}
