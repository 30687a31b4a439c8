/*
 * Ignores its argument and returns the security settings fragment from the legacy factory's
 * fragment provider, looking the factory up again on each call.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security;

import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory;

import kotlin.jvm.functions.Function1;

public final class LegacySecurityRoute$$ExternalSyntheticLambda0 implements Function1 {
   @Override
   public final Object invoke(Object arguments) {
      return SettingsLegacyFactory.Companion.getFactory().getFragmentProvider().securitySettingsFragment();
   }
}
