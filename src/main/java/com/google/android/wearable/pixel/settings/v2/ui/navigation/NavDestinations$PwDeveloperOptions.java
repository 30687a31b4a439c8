/*
 * Exposes one shared route provider that opens the Pixel Watch developer options fragment. The
 * static block builds a legacy route from an empty list and a fragment factory, stores it in the
 * delegate field, and only then publishes INSTANCE. getRoute forwards every call to that delegate.
 */
package com.google.android.wearable.pixel.settings.v2.ui.navigation;

import com.google.android.clockwork.settings.v2.ui.navigation.NavRoute;
import com.google.android.clockwork.settings.v2.ui.navigation.NavRouteProvider;
import com.google.android.clockwork.settings.v2.ui.navigation.RouteBuildersKt;
import com.google.android.wearable.pixel.settings.developer.PixelWatchDeveloperOptionsFragment;

import java.lang.invoke.VarHandle;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class NavDestinations$PwDeveloperOptions implements NavRouteProvider {
  public static final NavDestinations$PwDeveloperOptions INSTANCE;

  public NavRouteProvider $$delegate_0;

  static {
    final NavDestinations$PwDeveloperOptions wrapper = new NavDestinations$PwDeveloperOptions();
    final NavRouteProvider routeProvider =
        RouteBuildersKt.legacyRoute(
            EmptyList.INSTANCE,
            new Function1() {
              @Override
              public Object invoke(final Object arguments) {
                // The argument is ignored, and each call returns a new fragment, so no fragment
                // instance is shared between navigations.
                final PixelWatchDeveloperOptionsFragment element =
                    new PixelWatchDeveloperOptionsFragment();
                return element;
              }
            });
    wrapper.$$delegate_0 = routeProvider;

    // Makes the field write above visible before the instance is published.
    VarHandle.storeStoreFence();

    INSTANCE = wrapper;
  }

  @Override
  public NavRoute getRoute() {
    // Pure forwarding: the route comes from the provider built in the static block.
    return $$delegate_0.getRoute();
  }
}
