/*
 * Click action for the find-my-device button. It opens the static settings intent of
 * FindMyDevicePreference through the navigator's launch-for-result path, with a callback that
 * discards the result.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security.deviceadmin;

import android.content.Intent;

import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FindMyDevicePreference$$ExternalSyntheticLambda0 implements Function0 {
   public Navigator navigator;

   @Override
   public final Object invoke() {
      Intent admSettingsIntent = FindMyDevicePreference.admSettingsIntent;
      FindMyDevicePreference$$ExternalSyntheticLambda1 callback = new FindMyDevicePreference$$ExternalSyntheticLambda1();
      // Each click builds a fresh result callback. The navigator field must already be set by the
      // factory, or this call throws a NullPointerException.
      navigator.launchIntentForResult(admSettingsIntent, callback);
      return Unit.INSTANCE;
   }
}
