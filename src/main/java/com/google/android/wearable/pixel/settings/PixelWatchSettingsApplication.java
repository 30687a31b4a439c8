package com.google.android.wearable.pixel.settings;

import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory;
import com.google.android.clockwork.settings.v2.SettingsV2Application;
import com.google.android.clockwork.settings.v2.overlay.SettingsComposeFactory;
import com.google.android.wearable.pixel.settings.overlay.PixelWatchSettingsLegacyFactory;
import com.google.android.wearable.pixel.settings.v2.overlay.PixelWatchSettingsComposeFactory;

/**
 * The overlay's settings application: the base v2 application with the overlay's factories, so
 * the fullest layer (the overlay's fragments, deep links, stats and routes) runs.
 */
public class PixelWatchSettingsApplication extends SettingsV2Application {
  @Override
  public SettingsLegacyFactory getSettingsLegacyFactory() {
    return new PixelWatchSettingsLegacyFactory();
  }

  @Override
  public SettingsComposeFactory getSettingsComposeFactory() {
    return new PixelWatchSettingsComposeFactory();
  }
}
