/*
 * Exposes the legacy Google settings route as a singleton: the private constructor builds a legacy
 * route from an empty list and the fragment factory, and getRoute forwards to that delegate.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.google;

import com.google.android.clockwork.settings.v2.ui.navigation.NavRoute;
import com.google.android.clockwork.settings.v2.ui.navigation.NavRouteProvider;
import com.google.android.clockwork.settings.v2.ui.navigation.RouteBuildersKt;

import kotlin.collections.EmptyList;

public final class LegacyGoogleRoute implements NavRouteProvider {
  public static final LegacyGoogleRoute INSTANCE = new LegacyGoogleRoute();
  public final NavRouteProvider delegate;

  private LegacyGoogleRoute() {
    LegacyGoogleRoute$OpenGoogleSettingsFragment screenFactory =
        new LegacyGoogleRoute$OpenGoogleSettingsFragment();
    // The delegate is built only once, when INSTANCE is initialized, and every getRoute call
    // reuses it.
    delegate =
        RouteBuildersKt.legacyRoute(EmptyList.INSTANCE, screenFactory);
  }

  @Override
  public final NavRoute getRoute() {
    return delegate.getRoute();
  }
}
