/*
 * Empty companion with no state; the int constructor only delegates to the private one.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

public final class NotificationDetailsDataSource$Companion {

  private NotificationDetailsDataSource$Companion() {}

  public NotificationDetailsDataSource$Companion(int i) {
    this();
  }
}
