/*
 * Has no members, and its private constructor prevents instantiation.
 */
package com.google.android.clockwork.settings.connectivity.dns;

final class PrivateDnsSettingsUtils {

    private PrivateDnsSettingsUtils() {
    }
}
