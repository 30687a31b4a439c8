/*
 * Empty holder class with no members, next to DeepLinkRouteStore.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

public final class DeepLinkRouteStoreKt {
}
