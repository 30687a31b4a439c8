/*
 * Factory that builds a PowerOffPreference by fetching the PowerManager service from the context's
 * application and passing it to the preference's constructor.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system;

import android.os.PowerManager;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import kotlin.jvm.internal.Intrinsics;

public final class PowerOffPreference$Companion implements PreferenceFactory {
   private PowerOffPreference$Companion() {
   }

   @Override
   public final ItemPreference create(PreferenceContext context) {
      Object systemService = context.application.getSystemService(PowerManager.class);
      // If the service lookup returns null, this throws NullPointerException, so the preference is
      // never built with a null PowerManager.
      Intrinsics.checkNotNull(systemService);
      PowerManager powerManager = (PowerManager)systemService;
      return new PowerOffPreference(powerManager);
   }

   public PowerOffPreference$Companion(int $constructor_marker) {
      this();
   }
}
