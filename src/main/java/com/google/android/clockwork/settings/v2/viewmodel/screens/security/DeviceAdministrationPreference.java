/*
 * Holds the device administration button's key, initial state and navigate behavior as public
 * fields, and returns them through the ButtonPreference getters. The Companion factory fills those
 * fields in.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class DeviceAdministrationPreference extends ButtonPreference {
   /**
    * Use Companion.create to get a populated instance; a bare constructor leaves every field null.
    */
   public static final DeviceAdministrationPreference$Companion Companion = new DeviceAdministrationPreference$Companion(0);
   public String key;
   public ButtonItemAdapter.ButtonUiState initialState;
   public ButtonClickBehavior.Navigate clickBehavior;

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
}
