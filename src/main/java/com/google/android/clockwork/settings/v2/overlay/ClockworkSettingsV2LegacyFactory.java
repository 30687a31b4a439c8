package com.google.android.clockwork.settings.v2.overlay;

import com.google.android.clockwork.settings.overlay.ClockworkSettingsLegacyFactory;
import com.google.android.clockwork.settings.overlay.SettingsV2Provider;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public class ClockworkSettingsV2LegacyFactory extends ClockworkSettingsLegacyFactory {

  /**
   * One provider per factory, created on the first getSettingsV2Provider call.
   * Lazy makes concurrent first calls share it.
   */
  public final Lazy settingsV2Provider$delegate =
      kotlin.LazyKt.lazy(
          new Function0() {
            @Override
            public final Object invoke() {
              return new ClockworkSettingsV2Provider();
            }
          });

  @Override
  public final SettingsV2Provider getSettingsV2Provider() {
    return (SettingsV2Provider) this.settingsV2Provider$delegate.getValue();
  }
}
