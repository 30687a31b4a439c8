/*
 * Screen factory for the legacy Google route: given screen arguments, it null-checks them and
 * returns the Google settings fragment from the legacy factory's fragment provider.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.google;

import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory;
import com.google.android.clockwork.settings.v2.ui.navigation.ScreenArguments;

import kotlin.jvm.functions.Function1;

public final class LegacyGoogleRoute$OpenGoogleSettingsFragment implements Function1 {
  @Override
  public final Object invoke(Object value) {
    // A value that is not ScreenArguments throws ClassCastException here.
    ScreenArguments arguments = (ScreenArguments) value;
    LegacyGoogleRoute route = LegacyGoogleRoute.INSTANCE;
    arguments.getClass();
    SettingsLegacyFactory.Companion.getClass();
    return SettingsLegacyFactory.Companion.getFactory().getFragmentProvider().googleSettingsFragment();
  }
}
