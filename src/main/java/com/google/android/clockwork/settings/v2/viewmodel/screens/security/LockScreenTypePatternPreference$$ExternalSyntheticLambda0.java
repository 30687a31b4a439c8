/*
 * Selection handler for the pattern lock option. It runs onSelectedCallback, stores a duplicate of
 * the current credential (or null) as the "password" extra of the preference's intent, and
 * launches that intent. Unlike the "none" option, it launches on every selection without checking
 * the current password quality.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security;

import android.content.Intent;

import com.android.internal.widget.LockscreenCredential;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LockScreenTypePatternPreference$$ExternalSyntheticLambda0 implements Function0 {
   public LockScreenTypePatternPreference f$0;

   @Override
   public final Object invoke() {
      LockScreenTypePatternPreference preference = this.f$0;
      preference.onSelectedCallback.invoke();
      Intent intent = preference.intent;
      LockscreenCredential currentCredential = preference.credentialProvider.invoke();
      intent.putExtra("password", currentCredential != null ? currentCredential.duplicate() : null);
      preference.navigator.launchIntent(preference.intent);
      return Unit.INSTANCE;
   }
}
