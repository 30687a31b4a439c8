/*
 * Singleton route provider for the legacy device administration screen. Its constructor builds a
 * delegate with legacyRoute from an empty argument list and the fragment-producing lambda.
 * getRoute forwards to that delegate, so RouteBuildersKt does the actual route building.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security.deviceadmin;

import com.google.android.clockwork.settings.v2.ui.navigation.NavRoute;
import com.google.android.clockwork.settings.v2.ui.navigation.NavRouteProvider;
import com.google.android.clockwork.settings.v2.ui.navigation.RouteBuildersKt;

import kotlin.collections.EmptyList;

public final class LegacyDeviceAdministrationRoute implements NavRouteProvider {
   public static final LegacyDeviceAdministrationRoute INSTANCE = new LegacyDeviceAdministrationRoute();
   public final NavRouteProvider delegate;

   private LegacyDeviceAdministrationRoute() {
      LegacyDeviceAdministrationRoute$$ExternalSyntheticLambda0 factory = new LegacyDeviceAdministrationRoute$$ExternalSyntheticLambda0();
      // The delegate is built once, when INSTANCE is created, so every getRoute call goes through
      // the same delegate provider.
      this.delegate = RouteBuildersKt.legacyRoute(EmptyList.INSTANCE, factory);
   }

   @Override
   public final NavRoute getRoute() {
      return this.delegate.getRoute();
   }
}
