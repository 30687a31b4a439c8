/*
 * Exposes one route provider whose route comes from a legacy route builder. The static initializer
 * builds the delegate once, and getRoute forwards every call to it, so the route is fixed when the
 * class loads.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.raisetotalk;

import com.google.android.clockwork.settings.v2.ui.navigation.NavRoute;
import com.google.android.clockwork.settings.v2.ui.navigation.NavRouteProvider;
import com.google.android.clockwork.settings.v2.ui.navigation.RouteBuildersKt;
import com.google.android.clockwork.settings.v2.ui.navigation.ScreenArguments;
import com.google.android.wearable.pixel.settings.gestures.PixelWatchRttSettingsFragment;

import java.lang.invoke.VarHandle;

import kotlin.collections.EmptyList;

public final class LegacyRaiseToTalkRoute implements NavRouteProvider {

    public static final LegacyRaiseToTalkRoute INSTANCE;
    public NavRouteProvider $$delegate_0;

    static {
        LegacyRaiseToTalkRoute route = new LegacyRaiseToTalkRoute();
        // The builder gets an empty list as its first argument. The lambda ignores the screen
        // arguments it is given and creates a new settings fragment on every call.
        route.$$delegate_0 =
                RouteBuildersKt.legacyRoute(EmptyList.INSTANCE, o -> {
                    ScreenArguments args = (ScreenArguments) o;
                    return new PixelWatchRttSettingsFragment();
                });

        // Make sure the route is fully initialized before publishing it.
        VarHandle.storeStoreFence();
        INSTANCE = route;
    }

    @Override
    public final NavRoute getRoute() {
        // No state of its own; the delegate decides what each call returns.
        return $$delegate_0.getRoute();
    }
}
