/*
 * Empty companion with no state; the int constructor only delegates.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

public final class TimeZoneDataSource$Companion {

  private TimeZoneDataSource$Companion() {
  }

  public TimeZoneDataSource$Companion(int i) {
    this();
  }
}
