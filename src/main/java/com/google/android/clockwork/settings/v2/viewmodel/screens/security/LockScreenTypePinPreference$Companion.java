/*
 * Holder that LockScreenTypePinPreference creates once as its static Companion field; it carries
 * no state or behavior.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security;

public final class LockScreenTypePinPreference$Companion {
   private LockScreenTypePinPreference$Companion() {
   }

   public LockScreenTypePinPreference$Companion(int marker) {
      this();
   }
}
