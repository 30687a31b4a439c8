package com.google.android.clockwork.settings.common;

import android.os.Build;
import android.util.Log;

/**
 * Utility for logging.
 */
public final class LogUtils {

  /**
   * Logs a formatted debug message. On user builds the message is only logged if the tag is
   * loggable at DEBUG level.
   */
  public static void logDebug(String tag, String format, Object... objects) {
    // Skip formatting on user builds unless the tag is loggable.
    if (!Log.isLoggable(tag, Log.DEBUG) && Build.TYPE.equals("user")) {
      // On non-user builds, debug messages are always written whatever the tag's level; formatting
      // happens only after this check.
      return;
    }
    Log.d(tag, String.format(format, objects));
  }

  /**
   * Logs a formatted message as a warning. On user builds the message is only logged if the tag
   * is loggable at ERROR level.
   */
  public static void logError(String tag, String format, Object... objects) {
    // Skip formatting on user builds unless the tag is loggable.
    if (!Log.isLoggable(tag, Log.ERROR) && Build.TYPE.equals("user")) {
      return;
    }
    // Written at WARN priority, though the gate checks ERROR loggability.
    Log.w(tag, String.format(format, objects));
  }

}
