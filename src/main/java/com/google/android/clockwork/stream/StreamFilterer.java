package com.google.android.clockwork.stream;

import android.app.Notification;
import android.os.UserHandle;

/**
 * Filters notifications from a Stream object for eligibility and availability for the watch.
 */
public interface StreamFilterer {
  /**
   * Determine if this notification is filtered.
   *
   * @param pkg the notification's package.
   * @param tag the notification's tag.
   * @param notification the notification to check.
   * @param remoteNodeName the name of the remote node the notification came from.
   * @param user the user that posted the notification.
   * @return the filtered status of the notification.
   */
  int getFilteredStatus(
      String pkg, String tag, Notification notification, String remoteNodeName, UserHandle user);
}
