package com.google.android.wearable.pixel.settings.v2.overlay;

import com.google.android.wearable.pixel.settings.v2.ui.navigation.PixelWatchNavRouteProviderStore;


import kotlin.jvm.functions.Function0;

/** Creates the Pixel Watch route store with its lazily built routes. */
public final class NavRouteProviderStoreInitializer implements Function0<PixelWatchNavRouteProviderStore> {
  @Override
  public PixelWatchNavRouteProviderStore invoke() {
    // The store builds and merges its routes itself, once, on first access.
    return new PixelWatchNavRouteProviderStore();
  }
}
