/*
 * Lookup from an intent action to its DeepLinkMapper, implemented by ClockworkDeepLinkRouteStore.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

public interface DeepLinkRouteStore {
    DeepLinkMapper getMapper(String action);
}
