/*
 * Declares an empty final utility class with no members.
 */
package com.google.android.clockwork.settings.common;

public final class Utils {
}
