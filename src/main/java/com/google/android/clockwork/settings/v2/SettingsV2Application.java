/*
 * Application subclass that, once its base context is attached, stores a compose factory in the
 * static SettingsComposeFactory.factory field and supplies a v2 legacy factory through the
 * getSettingsLegacyFactory override.
 */
package com.google.android.clockwork.settings.v2;

import android.content.Context;

import com.google.android.clockwork.settings.SettingsApplication;
import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory;
import com.google.android.clockwork.settings.v2.overlay.ClockworkSettingsComposeFactory;
import com.google.android.clockwork.settings.v2.overlay.ClockworkSettingsV2LegacyFactory;
import com.google.android.clockwork.settings.v2.overlay.SettingsComposeFactory;

public class SettingsV2Application extends SettingsApplication {
  @Override
  public final void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Set only after super.attachBaseContext returns, and each attach stores a fresh factory
    // instance that replaces any earlier one.
    SettingsComposeFactory.factory = getSettingsComposeFactory();
  }

  @Override
  public SettingsLegacyFactory getSettingsLegacyFactory() {
    return new ClockworkSettingsV2LegacyFactory();
  }

  /**
   * Not final, so a subclass can override it; the final attachBaseContext then installs whatever
   * this returns.
   */
  public SettingsComposeFactory getSettingsComposeFactory() {
    return new ClockworkSettingsComposeFactory();
  }
}
