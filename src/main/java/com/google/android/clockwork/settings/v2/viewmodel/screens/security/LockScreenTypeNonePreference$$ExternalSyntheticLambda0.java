/*
 * Selection handler for the "none" lock screen option. It first runs the preference's
 * onSelectedCallback. Then, only if the current user's active password quality is above zero, it
 * puts the current credential into the remove-lock intent under the "password" extra and launches
 * that intent.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security;

import android.content.Intent;
import android.os.UserHandle;

import com.android.internal.widget.LockscreenCredential;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LockScreenTypeNonePreference$$ExternalSyntheticLambda0 implements Function0 {
   public LockScreenTypeNonePreference f$0;

   @Override
   public final Object invoke() {
      LockScreenTypeNonePreference preference = this.f$0;
      // This runs even when no lock exists, so the selection is reported whether or not an
      // activity is launched.
      preference.onSelectedCallback.invoke();
      // Only an existing lock has to be removed.
      if (preference.lockPatternUtils.getActivePasswordQuality(UserHandle.myUserId()) > 0) {
         Intent removeLockActivityIntent = preference.removeLockActivityIntent;
         LockscreenCredential currentCredential = preference.credentialProvider.invoke();
         // The intent gets a duplicate of the credential rather than the provider's own object;
         // when there is no credential, the extra is set to null.
         removeLockActivityIntent.putExtra("password", currentCredential != null ? currentCredential.duplicate() : null);
         preference.navigator.launchIntent(preference.removeLockActivityIntent);
      }

      return Unit.INSTANCE;
   }
}
