package com.google.android.wearable.pixel.settings;

import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory;
import com.google.android.clockwork.settings.v2.SettingsV2Application;
import com.google.android.wearable.pixel.settings.overlay.PixelWatchSettingsLegacyFactory;

/**
 * The Pixel Watch settings application: the base v2 application with the overlay's factories, so
 * the fullest layer (Pixel Watch fragments, deep links and stats) runs. The overlay's Compose
 * factory (PixelWatchSettingsComposeFactory, with the Pixel Watch routes) replaces the base one
 * through getSettingsComposeFactory once its screens compile.
 */
public class PixelWatchSettingsApplication extends SettingsV2Application {
  @Override
  public SettingsLegacyFactory getSettingsLegacyFactory() {
    return new PixelWatchSettingsLegacyFactory();
  }
}
