package com.google.android.clockwork.common.logging;

import android.os.Build;
import android.util.Log;

/**
 * Logging helpers shared by the common code. Messages are {@link String#format} patterns; the
 * "OrNotUser" variants log on non-user builds or when the tag is loggable at DEBUG.
 */
public final class LogUtil {
    /** The logger behind the helpers; callers only null-check it. */
    public static final Object sLoggerImpl = new Object();

    private LogUtil() {}

    private static boolean debugOrNotUser(String tag) {
        return !"user".equals(Build.TYPE) || Log.isLoggable(tag, Log.DEBUG);
    }

    private static String format(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    public static void logDOrNotUser(String tag, String format, Object... args) {
        if (debugOrNotUser(tag)) {
            Log.d(tag, format(format, args));
        }
    }

    public static void logE(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    /** Like {@link #logDOrNotUser}, with {@code prefix} put before the message. */
    public static void pLogDOrNotUser(String tag, String prefix, String format, Object... args) {
        if (debugOrNotUser(tag)) {
            Log.d(tag, prefix + format(format, args));
        }
    }

    public static void pLogW(String tag, String prefix, Throwable t, String format, Object... args) {
        Log.w(tag, prefix + format(format, args), t);
    }

    /** A log prefix naming the instance, e.g. "[name@1b6d3586] ". */
    public static String instancePrefix(Object instance, String name) {
        return "[" + name + "@" + Integer.toHexString(System.identityHashCode(instance)) + "] ";
    }

    /** A log prefix naming the instance, e.g. "[name runnable@1b6d3586] ". */
    public static String instancePrefix(Object instance, String name, String kind) {
        return "[" + name + " " + kind + "@" + Integer.toHexString(System.identityHashCode(instance))
                + "] ";
    }
}
