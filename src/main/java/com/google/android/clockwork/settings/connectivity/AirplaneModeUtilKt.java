/*
 * Declares an empty final class with no members.
 */
package com.google.android.clockwork.settings.connectivity;

public final class AirplaneModeUtilKt {
}
