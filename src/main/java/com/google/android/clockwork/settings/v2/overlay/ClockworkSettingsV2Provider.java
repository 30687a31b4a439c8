/*
 * Provider that passes each dispatched intent, with its activity, to a DeepLinkRouter built in the
 * constructor and wired to the shared ClockworkDeepLinkRouteStore.INSTANCE route store.
 */
package com.google.android.clockwork.settings.v2.overlay;

import android.content.Intent;

import com.google.android.clockwork.settings.MainSettingsActivity;
import com.google.android.clockwork.settings.overlay.SettingsV2Provider;
import com.google.android.clockwork.settings.v2.ui.navigation.deeplink.ClockworkDeepLinkRouteStore;
import com.google.android.clockwork.settings.v2.ui.navigation.deeplink.DeepLinkRouter;

public class ClockworkSettingsV2Provider implements SettingsV2Provider {
  public final DeepLinkRouter router;

  static {
    // Builds a companion instance that no field keeps.
    new ClockworkSettingsV2Provider$Companion(0);
  }

  @Override
  public final void dispatchIntent(
      MainSettingsActivity activity,
      Intent intent) {
    // Pure delegation, so routing behaviour lives entirely in DeepLinkRouter and its store.
    this.router.dispatchIntent(activity, intent);
  }

  public static void getRouter$annotations() {
  }

  public ClockworkSettingsV2Provider() {
    super();
    DeepLinkRouter router = new DeepLinkRouter();
    ClockworkDeepLinkRouteStore store = ClockworkDeepLinkRouteStore.INSTANCE;
    // The store is assigned straight after construction and before the final router field is set,
    // so dispatchIntent only sees a router that has its store.
    router.deepLinkRouteStore = store;
    this.router = router;
  }
}
