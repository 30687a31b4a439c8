/*
 * App filter that accepts an entry only when notifications are turned off for its package and uid,
 * asking the notification manager through a NotificationBackend that it owns.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

import android.util.Log;

import com.android.settingslib.applications.ApplicationsState;
import com.google.android.clockwork.settings.notification.NotificationBackend;

public final class AppEntriesDataSourceKt$BANNED_NOTIFICATIONS_FILTER$1 implements ApplicationsState.AppFilter {
  public final NotificationBackend backend = new NotificationBackend();

  @Override
  public final boolean filterApp(ApplicationsState.AppEntry entry) {
    NotificationBackend notificationBackend = this.backend;
    String packageName = entry.info.packageName;
    int uid = entry.info.uid;
    try {
      return !notificationBackend.getNotificationManager().areNotificationsEnabledForPackage(packageName, uid);
    } catch (Exception e) {
      Log.w("NotificationBackend", "Error calling NoMan", e);
      return false;
    }
  }

  @Override
  public final void init() {
  }
}
