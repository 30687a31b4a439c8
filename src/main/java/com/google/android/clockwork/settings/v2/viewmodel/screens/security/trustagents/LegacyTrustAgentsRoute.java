/*
 * Supplies the navigation route for the legacy trust agents screen as one shared instance. The
 * private constructor builds a legacy route provider once and keeps it in $$delegate_0, and
 * getRoute forwards each call to it. The fragment comes from the settings legacy factory, and that
 * lookup sits inside the lambda given to legacyRoute rather than running directly in the
 * constructor.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security.trustagents;

import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory;
import com.google.android.clockwork.settings.v2.ui.navigation.NavRoute;
import com.google.android.clockwork.settings.v2.ui.navigation.NavRouteProvider;
import com.google.android.clockwork.settings.v2.ui.navigation.RouteBuildersKt;

import kotlin.collections.EmptyList;

public final class LegacyTrustAgentsRoute implements NavRouteProvider {
    /**
     * Shared instance; because the constructor is private, this is the only instance this class
     * creates.
     */
    public static final LegacyTrustAgentsRoute INSTANCE = new LegacyTrustAgentsRoute();
    public final NavRouteProvider $$delegate_0;

    private LegacyTrustAgentsRoute() {
        // Shows the legacy trust agents fragment for this route
        NavRouteProvider route = RouteBuildersKt.legacyRoute(EmptyList.INSTANCE,
                arguments -> SettingsLegacyFactory.Companion.getFactory().getFragmentProvider().trustAgentsFragment());
        this.$$delegate_0 = route;
    }

    @Override
    public final NavRoute getRoute() {
        // Pure delegation: whatever route the stored provider returns is returned unchanged.
        return this.$$delegate_0.getRoute();
    }
}
