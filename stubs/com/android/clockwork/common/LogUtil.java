// Stand-in for the watch platform's com.android.clockwork.common.LogUtil (not in android-all):
// debug logging that is written on every build but a user build, or when the tag is loggable.
package com.android.clockwork.common;

import android.os.Build;
import android.util.Log;

public final class LogUtil {
    private LogUtil() {}

    /** Logs {@code message} at debug level unless this is a user build with the tag quiet. */
    public static void logDOrNotUser(String tag, String message) {
        if (!"user".equals(Build.TYPE) || Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }
}
