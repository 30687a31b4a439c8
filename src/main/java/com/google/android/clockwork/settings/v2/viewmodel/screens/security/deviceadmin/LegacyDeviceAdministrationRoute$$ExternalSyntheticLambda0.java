/*
 * Fragment factory for the legacy device administration route. It ignores its argument and, on
 * every call, asks the global SettingsLegacyFactory's fragment provider for the device
 * administration settings fragment.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security.deviceadmin;

import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory;

import kotlin.jvm.functions.Function1;

public final class LegacyDeviceAdministrationRoute$$ExternalSyntheticLambda0 implements Function1 {
   @Override
   public final Object invoke(Object arguments) {
      return SettingsLegacyFactory.Companion.getFactory().getFragmentProvider().deviceAdministrationSettingsFragment();
   }

   public LegacyDeviceAdministrationRoute$$ExternalSyntheticLambda0() {
   }
}
