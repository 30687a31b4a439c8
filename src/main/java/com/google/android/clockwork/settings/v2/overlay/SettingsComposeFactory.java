package com.google.android.clockwork.settings.v2.overlay;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.google.android.clockwork.settings.v2.ui.navigation.NavRouteProviderStore;

/**
 * Subclasses supply the navigation route store and the theme wrapper for composable content.
 */
public abstract class SettingsComposeFactory {

  public static final SettingsComposeFactory$Companion Companion =
      new SettingsComposeFactory$Companion(0);

  /**
   * Null until SettingsV2Application.attachBaseContext assigns it, so readers before that point
   * get null.
   */
  public static SettingsComposeFactory factory;

  public abstract NavRouteProviderStore getNavRouteProviderStore();

  public abstract void Theme(
      ComposableLambdaImpl block, GapComposer composer);
}
