/*
 * Empty companion holder whose int constructor argument is ignored; it offers no factory method.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security;

public final class LockScreenTypeNonePreference$Companion {
   private LockScreenTypeNonePreference$Companion() {
   }

   public LockScreenTypeNonePreference$Companion(int i) {
      this();
   }
}
