/*
 * Runs periodic stream audits and keeps a bounded on-device event log for dumps, both on one
 * lazily created singleton. The static maybeLog helpers check the GKeys flag and the test switch
 * before building any message, then append to the log under mLock. audit asks the listener
 * service, StreamManager and NotificationBridger to check themselves, counts consecutive failures,
 * posts a notification when the count reaches a configured value and cancels it after the next
 * success.
 */
package com.google.android.clockwork.stream;

import android.app.Notification;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.format.DateFormat;
import android.util.Log;

import com.google.android.clockwork.host.GKeys;
import com.google.android.clockwork.stream.bridger.NotificationBridger;
import com.google.android.clockwork.stream.bridger.RemoteStreamItemId;
import com.google.android.clockwork.utils.Dumpable;
import com.google.android.clockwork.utils.IndentingPrintWriter;

import java.util.ArrayDeque;

/**
 * Timer-based stream audit utility that runs independently of stream change events.
 * <p>
 * Each audit asks the listener service, the stream manager and the notification bridger to
 * check their stream state. It also keeps an on-device log of stream events for dumps.
 */
public class StreamAuditor implements Dumpable {
  /**
   * One log record: wall-clock milliseconds from System.currentTimeMillis and the formatted
   * message.
   */
  public static class LogEntry {
    public final long timestamp;
    public final String message;

    public LogEntry(long timestamp, String message) {
      this.timestamp = timestamp;
      this.message = message;
    }
  }

  /**
   * Volatile so a value set by disableForTest is seen by other threads; nothing here ever clears
   * it.
   */
  private static volatile boolean sDisabledForTest;

  /**
   * Guards only the creation of sInstance; instance state uses mLock.
   */
  private static final Object sLock = new Object();
  private static StreamAuditor sInstance;

  /**
   * Guards the log deque and the two failure fields, which audit, logEvent and dumpState reach
   * from different threads.
   */
  private final Object mLock = new Object();
  private final ArrayDeque<LogEntry> mLogEntries = new ArrayDeque<LogEntry>();
  /**
   * Consecutive failed audits; any successful audit resets it to zero.
   */
  private int mAuditFailureCount;
  /**
   * Lets a success cancel the failure notification only when one was posted.
   */
  private boolean mAuditFailureNotificationDisplayed;

  public static boolean isEnabled() {
    return GKeys.STREAM_AUDIT_ENABLED.get() && !sDisabledForTest;
  }

  /**
   * Returns the interval between stream audits, in milliseconds.
   */
  public static long getIntervalMs() {
    return GKeys.STREAM_AUDIT_INTERVAL_MS.get();
  }

  /**
   * Returns the singleton instance of this auditor.
   */
  public static StreamAuditor getInstance() {
    synchronized (sLock) {
      if (sInstance == null) {
        sInstance = new StreamAuditor();
      }
      return sInstance;
    }
  }

  /**
   * Disables stream audits for test cases.
   */
  public static void disableForTest() {
    sDisabledForTest = true;
  }

  /**
   * Adds the given audit log event to the on-device event log, if enabled.
   */
  public static void maybeLogEvent(String name) {
    if (isEnabled()) {
      getInstance().logEvent(name);
    }
  }

  /**
   * Adds the given audit log event and message to the on-device event log, if enabled.
   */
  public static void maybeLogEvent(String name, String message) {
    if (isEnabled()) {
      getInstance().logEvent(name + ": " + message);
    }
  }

  /**
   * Adds the given audit log notification event to the on-device event log, if enabled.
   */
  public static void maybeLogNotifEvent(String name, StreamItemEntry item) {
    if (isEnabled()) {
      getInstance().logEvent(name + ": " + getAuditDetailString(item));
    }
  }

  /**
   * Adds the given audit log notification event to the on-device event log, if enabled.
   */
  public static void maybeLogNotifEvent(String name, StreamItemEntryId id) {
    if (isEnabled()) {
      getInstance().logEvent(name + ": " + getAuditDetailString(id));
    }
  }

  /**
   * Adds the given audit log notification event to the on-device event log, if enabled.
   */
  public static void maybeLogNotifEvent(String name, StreamItemEntryId id,
      Notification notification) {
    if (isEnabled()) {
      getInstance().logEvent(name + ": " + getAuditDetailString(id, notification));
    }
  }

  /**
   * Adds the given audit log notification event to the on-device event log, if enabled.
   */
  public static void maybeLogNotifEvent(String name, StreamItemEntryId id, String nodeId) {
    if (isEnabled()) {
      getInstance().logEvent(name + ": " + getAuditDetailString(id, nodeId));
    }
  }

  public static String getAuditDetailString(StreamItemEntry item) {
    return getAuditDetailString(item.getId(), item.getNotification());
  }

  /**
   * Prefers the notification key; otherwise falls back to package, tag and id, e.g. "package=p
   * tag=null id=3".
   */
  public static String getAuditDetailString(StreamItemEntryId id) {
    return id.notifKey != null ? "notifKey=" + id.notifKey
        : "package=" + id.packageName + " tag=" + id.tag + " id=" + id.id;
  }

  public static String getAuditDetailString(StreamItemEntryId id, String nodeId) {
    return getAuditDetailString(id) + " node=" + nodeId;
  }

  /**
   * Same prefix as the id-only form, then the remote id and group details read from the
   * notification's extras.
   */
  public static String getAuditDetailString(StreamItemEntryId id, Notification notification) {
    String result = id.notifKey != null ? "notifKey=" + id.notifKey
        : "package=" + id.packageName + " tag=" + id.tag + " id=" + id.id;
    RemoteStreamItemId remoteId = RemoteStreamItemId.fromBundle(
        NotificationCompat.getExtras(notification).getBundle(
            "com.google.android.wearable.stream.REMOTE_STREAM_ITEM_ID"));
    // A null result from fromBundle adds nothing to the string.
    if (remoteId != null) {
      result += " remoteId=" + remoteId;
    }
    String group = LegacyNotificationUtil.getGroup(notification);
    boolean isGroupSummary = LegacyNotificationUtil.isGroupSummary(notification);
    if (group != null) {
      result += " group=" + group;
      // groupSummary is only reported for notifications that also have a group.
      if (isGroupSummary) {
        result += " groupSummary=true";
      }
    }
    return result;
  }

  /**
   * Runs an audit on the stream state to detect discrepancies.
   *
   * Displays a high priority notification once the audit has failed a configured number of
   * times in a row, and cancels it when an audit succeeds again.
   */
  public void audit(NotificationCollectorService listenerService) {
    boolean success = true;

    // Every audit runs, even if an earlier one fails; mLock is not held while auditing.
    if (!listenerService.onStreamAudit()) {
      success = false;
    }
    if (!StreamManager.getInstance().onStreamAudit()) {
      success = false;
    }
    if (!NotificationBridger.getInstance().onStreamAudit()) {
      success = false;
    }

    synchronized (mLock) {
      if (!success) {
        mAuditFailureCount += 1;
        Log.w("StreamAuditor", "Stream audit failed " + mAuditFailureCount
            + " times in a row");
        // An equality test, so the notification is posted once per failure streak: with a
        // configured 3, the third failure notifies and the fourth and fifth do not.
        if (mAuditFailureCount == GKeys.STREAM_AUDIT_FAILURE_COUNT_TO_NOTIFY.get()) {
          String text = "Please file a bugreport for wearable and handset";

          // Max priority and a vibrate pattern make it alert; setOnlyAlertOnce keeps a repost
          // under the same tag and id silent.
          Notification n =
              new NotificationCompat.Builder(listenerService)
                  .setSmallIcon(listenerService.getApplicationInfo().icon)
                  .setContentTitle("Wear stream audit is failing")
                  .setContentText(text)
                  .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                  .setVibrate(new long[] {0, 2000})
                  .setPriority(NotificationCompat.PRIORITY_MAX)
                  .setOnlyAlertOnce(true)
                  .build();
          // Tag "stream_audit_failed" and id 0 must match the cancel call below.
          NotificationManagerCompat.from(listenerService)
              .notify("stream_audit_failed", 0, n);
          mAuditFailureNotificationDisplayed = true;
        }
      } else {
        if (mAuditFailureNotificationDisplayed) {
          NotificationManagerCompat.from(listenerService)
              .cancel("stream_audit_failed", 0);
        }
        // The flag and count reset on every success, whether or not a notification was showing.
        mAuditFailureNotificationDisplayed = false;
        mAuditFailureCount = 0;
      }
    }
  }

  private void logEvent(String message) {
    // Logcat gets every message, even those the deque later drops.
    Log.d("StreamAuditor", message);

    synchronized (mLock) {
      // Keeps at most the configured number of entries: with a count of 100, once size reaches
      // 100 each add first drops the oldest, so size stays at 100.
      if (!mLogEntries.isEmpty() && mLogEntries.size() >= GKeys.STREAM_AUDIT_LOG_ENTRY_COUNT.get()) {
        mLogEntries.removeFirst();
      }
      mLogEntries.addLast(new LogEntry(System.currentTimeMillis(), message));
    }
  }

  @Override
  public void dumpState(IndentingPrintWriter ipw, boolean includeLogs) {
    synchronized (mLock) {
      ipw.println("Event log:");
      ipw.increaseIndent();
      for (LogEntry entry : mLogEntries) {
        ipw.print(DateFormat.format("MM-dd HH:mm:ss", entry.timestamp));
        // DateFormat gives whole seconds only, so milliseconds come from the remainder, e.g. a
        // timestamp ending in 1234 prints ".234".
        ipw.print(String.format(".%03d", entry.timestamp % 1000));
        ipw.print(" : ");
        ipw.println(entry.message);
      }
      ipw.decreaseIndent();
    }
  }
}
