/*
 * Static helpers that read or change a notification's flags and extras, plus two
 * StatusBarNotification lookups that depend on the SDK level. The static initializer picks an Impl
 * once from the running SDK level, and every later getNotificationKey or getUser call delegates to
 * it. The extras helpers edit the Bundle returned by NotificationCompat.getExtras, so their
 * changes show on the notification passed in.
 */
package com.google.android.clockwork.stream;

import android.app.Notification;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.UserHandle;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

public class NotificationUtils {
  /**
   * Set exactly once in the static initializer, which runs before any static method, so the
   * delegating methods never see it null.
   */
  private static Impl IMPL;

  private static interface Impl {
    String getNotificationKey(StatusBarNotification entry);
    UserHandle getUser(StatusBarNotification entry);
  }

  /**
   * Used below Lollipop, where both lookups always return null; callers must handle a null key and
   * a null user.
   */
  private static class ImplBase implements Impl {
    @Override
    public String getNotificationKey(StatusBarNotification entry) {
      return null;
    }

    @Override
    public UserHandle getUser(StatusBarNotification entry) {
      return null;
    }
  }

  /**
   * Forwards each lookup to NotificationCollectorUtilApi21, and is only instantiated when the SDK
   * level is at least Lollipop.
   */
  private static class ImplApi21 implements Impl {
    @Override
    public String getNotificationKey(StatusBarNotification entry) {
      return NotificationCollectorUtilApi21.getNotificationKey(entry);
    }

    @Override
    public UserHandle getUser(StatusBarNotification entry) {
      return NotificationCollectorUtilApi21.getUser(entry);
    }
  }

  /**
   * Returns true if the given notification has sound or vibration.
   */
  public static boolean isInterruptive(Notification notification) {
    // Any one source counts: a DEFAULT_SOUND or DEFAULT_VIBRATE bit in defaults, or an explicit
    // sound or vibrate pattern.
    return (notification.defaults & Notification.DEFAULT_SOUND) != 0
        || (notification.defaults & Notification.DEFAULT_VIBRATE) != 0
        || notification.sound != null
        || notification.vibrate != null;
  }

  public static boolean isOngoing(Notification notification) {
    return (notification.flags & Notification.FLAG_ONGOING_EVENT) != 0;
  }

  public static void setNotificationWearableBackground(
      Notification notification, Bitmap background) {
    Bundle extras = NotificationCompat.getExtras(notification);
    Bundle wearableBundle = extras.getBundle("android.wearable.EXTENSIONS");
    // The wearable extension bundle is created on demand, so a background can be set on a
    // notification with no wearable options yet; existing entries in it are kept.
    if (wearableBundle == null) {
      wearableBundle = new Bundle();
      extras.putBundle("android.wearable.EXTENSIONS", wearableBundle);
    }
    wearableBundle.putParcelable("background", background);
  }

  public static void clearWearableExtensions(Notification notification) {
    Bundle extras = NotificationCompat.getExtras(notification);
    // Drops the whole wearable extension bundle, including any background set by
    // setNotificationWearableBackground.
    extras.remove("android.wearable.EXTENSIONS");
  }

  public static CharSequence getNotificationBigText(Notification notification) {
    Bundle extras = NotificationCompat.getExtras(notification);
    // Returns null when no big text is stored.
    return extras.getCharSequence("android.bigText");
  }

  /**
   * Returns whether the notification matched the interruption filter on the remote side, as
   * carried in its extras. Defaults to false when the extra is absent.
   */
  public static boolean getMatchesRemoteInterruptionFilter(Notification notification) {
    Bundle extras = NotificationCompat.getExtras(notification);
    String REMOTE_MATCHES_INTERRUPTION_FILTER =
        "com.google.android.wearable.stream.REMOTE_MATCHES_INTERRUPTION_FILTER";
    return extras.getBoolean(REMOTE_MATCHES_INTERRUPTION_FILTER, false);
  }

  public static String getNotificationKey(StatusBarNotification entry) {
    return IMPL.getNotificationKey(entry);
  }

  public static UserHandle getUser(StatusBarNotification entry) {
    return IMPL.getUser(entry);
  }

  static {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      IMPL = new ImplApi21();
    } else {
      IMPL = new ImplBase();
    }
  }
}
