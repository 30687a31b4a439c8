package com.google.android.clockwork.settings.v2.viewmodel.flows;

import com.google.android.clockwork.settings.SmartReplyConfig;

import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Fields are public and left unset; nothing in this class initializes them.
 */
public class SmartReplyDataSource {
  public StateFlowImpl _isSmartReplyEnabled;
  public ReadonlyStateFlow isSmartReplyEnabled;
  public SmartReplyConfig smartReplyConfig;
}
