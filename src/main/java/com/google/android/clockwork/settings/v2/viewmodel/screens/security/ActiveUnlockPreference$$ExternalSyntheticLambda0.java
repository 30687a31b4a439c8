/*
 * Click action for the Active Unlock button: it launches the shared static activeUnlockIntent
 * through the navigator of the bound preference, then returns Unit.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security;

import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActiveUnlockPreference$$ExternalSyntheticLambda0 implements Function0 {
   /**
    * Must be assigned before invoke runs; the factory sets it right after creating the lambda.
    */
   public ActiveUnlockPreference preference;

   @Override
   public final Object invoke() {
      preference.navigator.launchIntent(ActiveUnlockPreference.activeUnlockIntent);
      return Unit.INSTANCE;
   }
}
