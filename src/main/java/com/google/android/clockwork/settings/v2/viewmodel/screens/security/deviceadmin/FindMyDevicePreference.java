/*
 * Button preference for the find-my-device entry. The Companion factory fills in its key, initial
 * state and click behavior, and the overridden ButtonPreference getters return them. A single
 * intent, built once when the class loads, names the settings screen that the click action
 * launches.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security.deviceadmin;

import android.content.Intent;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class FindMyDevicePreference extends ButtonPreference {
   public static final FindMyDevicePreference$Companion Companion = new FindMyDevicePreference$Companion(0);
   public static final Intent admSettingsIntent;
   public String key;
   public ButtonItemAdapter.ButtonUiState initialState;
   public ButtonClickBehavior.PerformAction clickBehavior;

   @Override
   public final String getKey() {
      return this.key;
   }

   @Override
   public final ButtonItemAdapter.ButtonUiState getInitialState() {
      return this.initialState;
   }

   @Override
   public final ButtonClickBehavior getClickBehavior() {
      return this.clickBehavior;
   }

   static {
      // Only an action is set, with no component or package, so the system resolves the handling
      // activity when the intent is launched.
      Intent intent = new Intent();
      intent.setAction("com.google.android.gms.mdm.MDM_SETTINGS_ACTIVITY");
      admSettingsIntent = intent;
   }
}
