/*
 * Sort key for time zones, chosen by a byte tag: tag 0 yields the offset and any other tag yields
 * the display name.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

import kotlin.jvm.functions.Function1;

public final class TimeZoneSortKeyFunction implements Function1 {
  public final byte classId;
  public TimeZoneSortKeyFunction(byte b) {
    this.classId = b;
  }
  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    TimeZoneData timeZoneData = (TimeZoneData) obj;
    switch (this.classId) {
      case 0:
        // Throws NullPointerException on a null zone before reading it.
        timeZoneData.getClass();
        return Integer.valueOf(timeZoneData.getOffset());
      default:
        timeZoneData.getClass();
        return timeZoneData.getDisplayName();
    }
  }
}
