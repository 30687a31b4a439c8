/*
 * Has no members except a private constructor, which blocks instantiation.
 */
package com.google.android.clockwork.common.concurrent;

public final class LogFutureUtil {
    private LogFutureUtil() {}
}
