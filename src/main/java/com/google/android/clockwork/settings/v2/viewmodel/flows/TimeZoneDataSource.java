package com.google.android.clockwork.settings.v2.viewmodel.flows;

import android.content.Context;

import kotlin.SynchronizedLazyImpl;

public class TimeZoneDataSource {

  public Context context;
  /**
   * Its loader reads context, so context must be set before the first read.
   */
  public SynchronizedLazyImpl timeZones$delegate;

  static {
    new TimeZoneDataSource$Companion(0);
  }

}
