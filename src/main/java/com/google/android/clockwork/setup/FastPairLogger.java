/*
 * Debug logger for the Fast Pair setup code that writes to the FastPair tag with a sub-tag prefix.
 * It logs only when that tag is loggable at DEBUG or the build type is not user.
 */
package com.google.android.clockwork.setup;

import android.os.Build;
import android.util.Log;

/** Fast Pair logging utility. */
public class FastPairLogger {
  private static final String TAG = "FastPair";

  /** Logs a message prefixed with the {@code subTag}. */
  public static void logWithSubTag(String subTag, String message) {
    String fullMessage = subTag + ": " + message;

    if (Log.isLoggable(TAG, Log.DEBUG) || !Build.TYPE.equals("user")) {
      Log.d(TAG, fullMessage);
    }
  }

  private FastPairLogger() {
  }

  public static void logWithSubTag(String subTag, String format, Object... arguments) {
    // subTag is joined into the format string, so any % in subTag is read as a format specifier.
    String message = String.format(subTag + ": " + format, arguments);

    if (Log.isLoggable(TAG, Log.DEBUG) || !Build.TYPE.equals("user")) {
      Log.d(TAG, message);
    }
  }
}
