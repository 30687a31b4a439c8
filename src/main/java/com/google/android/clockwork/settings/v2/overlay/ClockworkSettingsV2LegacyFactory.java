package com.google.android.clockwork.settings.v2.overlay;

import com.google.android.clockwork.settings.overlay.ClockworkSettingsLegacyFactory;
import com.google.android.clockwork.settings.overlay.SettingsV2Provider;

import kotlin.SynchronizedLazyImpl;
import kotlin.jvm.functions.Function0;

public class ClockworkSettingsV2LegacyFactory extends ClockworkSettingsLegacyFactory {

  /**
   * One provider per factory, created on the first getSettingsV2Provider call.
   * SynchronizedLazyImpl makes concurrent first calls share it.
   */
  public final SynchronizedLazyImpl settingsV2Provider$delegate =
      new SynchronizedLazyImpl(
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
