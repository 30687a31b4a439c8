/*
 * Store of route providers that are looked up by name or visited as name/provider pairs.
 */
package com.google.android.clockwork.settings.v2.ui.navigation;

public interface NavRouteProviderStore {
    void applyToAllRoutes(kotlin.jvm.functions.Function2<String, NavRouteProvider, kotlin.Unit> action);

    NavRouteProvider get(String str);
}
