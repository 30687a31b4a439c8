/*
 * Singleton route provider for the audio adjustment screen that forwards getRoute to a provider
 * built by legacyRoute with an empty list and a function producing the legacy audio adjustment
 * fragment.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.sound.audioadjustment;

import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory;
import com.google.android.clockwork.settings.v2.ui.navigation.NavRoute;
import com.google.android.clockwork.settings.v2.ui.navigation.NavRouteProvider;
import com.google.android.clockwork.settings.v2.ui.navigation.RouteBuildersKt;
import com.google.android.clockwork.settings.v2.ui.navigation.ScreenArguments;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

/**
 * Legacy route for the audio adjustment screen.
 */
public final class LegacyAudioAdjustmentRoute implements NavRouteProvider {
  public static final LegacyAudioAdjustmentRoute INSTANCE = new LegacyAudioAdjustmentRoute();
  /**
   * Built in the instance initializer; the private constructor leaves INSTANCE as the sole
   * instance, so legacyRoute runs once.
   */
  public final NavRouteProvider delegate =
          RouteBuildersKt.legacyRoute(EmptyList.INSTANCE, new Function1() {
            @Override
            public final Object invoke(Object o) {
              ScreenArguments it = (ScreenArguments) o;
              it.getClass();
              SettingsLegacyFactory.Companion.getClass();
              // The fragment is fetched from the legacy factory's fragment provider on every
              // invocation, after the screen arguments are null-checked.
              return SettingsLegacyFactory.Companion.getFactory().getFragmentProvider().audioAdjustmentFragment();
            }
          });

  private LegacyAudioAdjustmentRoute() {

  }

  @Override
  public final NavRoute getRoute() {
    return delegate.getRoute();
  }
}
