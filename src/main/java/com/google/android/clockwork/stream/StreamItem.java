/*
 * One item in the stream, exposing its identity, owner, posting data and notification, plus a
 * retain and release pair that controls whether heavy data stays in memory. Change events key
 * items by getId.
 */
package com.google.android.clockwork.stream;

import android.app.Notification;
import android.os.UserHandle;

/**
 * A single item in the stream.
 */
public interface StreamItem {

  StreamItemId getId();

  UserHandle getUser();

  boolean isGroup();

  /**
   * Retain data that should be kept in memory.
   *
   * Paired with a call to {@link #releaseHeavy}.
   */
  void retainHeavy();

  /**
   * Release data retained with {@link #retainHeavy}.
   */
  void releaseHeavy();

  /**
   * Returns the time when the item was posted.
   */
  long getPostTime();

  /**
   * Returns the node id of the device that created this item.
   */
  String getCreatorNodeId();

  /**
   * Returns the time when an ongoing item was last seen still active.
   */
  long getLastOngoingTime();

  /**
   * Returns the package from which the notification came.
   */
  String getOriginalPackageName();

  /**
   * Returns whether the item matches the interruption filter.
   */
  boolean getMatchesInterruptionFilter();

  /**
   * Returns a sort key for this item.
   */
  String getSortKey();

  /**
   * ReadStateManager passes this to NotificationUtils.isInterruptive to decide whether an item
   * becomes unviewed again.
   */
  Notification getNotification();
}
