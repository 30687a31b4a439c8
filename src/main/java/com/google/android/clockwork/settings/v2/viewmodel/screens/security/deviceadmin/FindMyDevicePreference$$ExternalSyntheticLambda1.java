/*
 * No-op result callback given to launchIntentForResult for the find-my-device settings screen.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security.deviceadmin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FindMyDevicePreference$$ExternalSyntheticLambda1 implements Function1 {
   // The activity result is ignored.
   @Override
   public final Object invoke(Object result) {
      // Returns Unit to satisfy the Kotlin Function1 contract.
      return Unit.INSTANCE;
   }
}
