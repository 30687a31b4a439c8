package com.google.android.clockwork.settings.v2.viewmodel.flows;

import android.content.Context;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public class TimeZoneDataSource {

  public Context context;
  /**
   * Its loader reads context, so context must be set before the first read.
   */
  public Lazy timeZones$delegate;

  public TimeZoneDataSource(Context context) {
    this.context = context;
    TimeZoneDataLoader loader = new TimeZoneDataLoader();
    loader.dataSource = this;
    this.timeZones$delegate = LazyKt.lazy(loader);
  }

  /** The device's time zones, sorted by offset and then name; loaded on first read. */
  public final List<TimeZoneData> getTimeZones() {
    return (List<TimeZoneData>) timeZones$delegate.getValue();
  }

  static {
    new TimeZoneDataSource$Companion(0);
  }

}
