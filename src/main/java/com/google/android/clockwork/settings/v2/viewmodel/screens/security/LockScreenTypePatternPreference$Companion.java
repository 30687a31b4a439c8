/*
 * Empty companion holder whose int constructor argument is ignored; it offers no factory method.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security;

public final class LockScreenTypePatternPreference$Companion {
   private LockScreenTypePatternPreference$Companion() {
   }

   public LockScreenTypePatternPreference$Companion(int i) {
      this();
   }
}
