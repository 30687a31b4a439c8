/*
 * Runs when the PIN radio option is selected. It first fires the preference's selection callback,
 * then puts the current credential on the preference's stored intent under the "password" extra,
 * and finally launches that intent through the navigator.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security;

import android.content.Intent;

import com.android.internal.widget.LockscreenCredential;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LockScreenTypePinPreference$$ExternalSyntheticLambda0 implements Function0 {
   public LockScreenTypePinPreference f$0;

   @Override
   public final Object invoke() {
      LockScreenTypePinPreference preference = this.f$0;
      preference.onSelectedCallback.invoke();
      Intent intent = preference.intent;
      // Hand a copy of the current credential (if any) to the launched screen.
      LockscreenCredential currentCredential = preference.credentialProvider.invoke();
      // The extra is written into the shared intent object itself, so each selection overwrites
      // the value left by the previous one. When the provider returns null, the extra is stored as
      // null.
      intent.putExtra("password", currentCredential != null ? currentCredential.duplicate() : null);
      preference.navigator.launchIntent(preference.intent);
      return Unit.INSTANCE;
   }
}
