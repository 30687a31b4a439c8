/*
 * Empty holder class with no members, next to ClockworkDeepLinkRouteStore.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

public final class ClockworkDeepLinkRouteStoreKt {
}
