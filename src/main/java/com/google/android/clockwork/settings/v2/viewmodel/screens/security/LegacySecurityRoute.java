/*
 * Singleton route provider for the legacy security screen. The private constructor builds the
 * route once through legacyRoute, passing an empty list and the fragment-producing lambda, and
 * getRoute forwards to that delegate.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security;

import com.google.android.clockwork.settings.v2.ui.navigation.NavRoute;
import com.google.android.clockwork.settings.v2.ui.navigation.NavRouteProvider;
import com.google.android.clockwork.settings.v2.ui.navigation.RouteBuildersKt;

import kotlin.collections.EmptyList;

public final class LegacySecurityRoute implements NavRouteProvider {
   public static final LegacySecurityRoute INSTANCE = new LegacySecurityRoute();
   public final NavRouteProvider $$delegate_0;

   private LegacySecurityRoute() {
      LegacySecurityRoute$$ExternalSyntheticLambda0 securityScreen = new LegacySecurityRoute$$ExternalSyntheticLambda0();
      // The delegate is fixed at construction, so every getRoute call is answered by the same
      // provider.
      $$delegate_0 = RouteBuildersKt.legacyRoute(EmptyList.INSTANCE, securityScreen);
   }

   @Override
   public final NavRoute getRoute() {
      return $$delegate_0.getRoute();
   }
}
