package com.google.android.wearable.pixel.settings.v2.overlay;

import com.google.android.clockwork.settings.v2.overlay.ClockworkSettingsComposeFactory;
import com.google.android.clockwork.settings.v2.ui.navigation.NavRouteProviderStore;

import kotlin.Lazy;

/** Composable factory data for PW. */
public final class PixelWatchSettingsComposeFactory extends ClockworkSettingsComposeFactory {
  @Override
  public NavRouteProviderStore getNavRouteProviderStore() {
    // The delegate must be assigned before the first call. The synchronized lazy builds the store
    // once and returns that same instance afterwards.
    final NavRouteProviderStore store = (NavRouteProviderStore) navRouteProviderStore$delegate.getValue();
    return store;
  }

  /** The lazy delegate used to provide the route store. */

  public Lazy navRouteProviderStore$delegate;

}
