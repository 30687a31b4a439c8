package com.google.android.clockwork.settings.v2.overlay;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.google.android.clockwork.settings.v2.ui.navigation.ClockworkNavRouteProviderStore;
import com.google.android.clockwork.settings.v2.ui.navigation.NavRouteProviderStore;
import com.google.android.clockwork.settings.v2.ui.theme.GoogleMaterialThemeKt;

import kotlin.SynchronizedLazyImpl;
import kotlin.jvm.functions.Function0;

public class ClockworkSettingsComposeFactory extends SettingsComposeFactory {

  /**
   * The store is built on the first getNavRouteProviderStore call, and the same store is returned
   * afterwards. SynchronizedLazyImpl makes concurrent first calls create only one.
   */
  public final SynchronizedLazyImpl navRouteProviderStore$delegate =
      new SynchronizedLazyImpl(
          new Function0() {
            @Override
            public final Object invoke() {
              return new ClockworkNavRouteProviderStore();
            }
          });

  @Override
  public NavRouteProviderStore getNavRouteProviderStore() {
    return (NavRouteProviderStore)
        this.navRouteProviderStore$delegate.getValue();
  }

  @Override
  public final void Theme(ComposableLambdaImpl block, GapComposer composer) {
    // The group opened here is closed by composer.end below. Keep both or neither.
    composer.startReplaceGroup(-1836220419);
    GoogleMaterialThemeKt.GoogleMaterialTheme(null, null, null, block, composer, 3072);
    composer.end(false);
  }
}
