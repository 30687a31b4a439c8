/*
 * Holds the system update button's state and collaborators as public fields that
 * SystemUpdatePreference$Companion.create assigns. The overridden getters hand the state, click
 * behavior and key to the base class.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system;

import android.content.Intent;

import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;
import com.google.android.clockwork.settings.v2.viewmodel.common.DefaultProtectedBroadcastSender;

public final class SystemUpdatePreference extends ButtonPreference {
   public static final SystemUpdatePreference$Companion Companion = new SystemUpdatePreference$Companion(0);
   public ButtonItemAdapter.ButtonUiState initialState;
   public ButtonClickBehavior.PerformAction clickBehavior;
   public String key;
   /**
    * broadcastSender, navigateIntent and navigator are not read by this class; the factory's click
    * action reads broadcastSender and navigateIntent through the preference when it runs.
    */
   public DefaultProtectedBroadcastSender broadcastSender;
   public Intent navigateIntent;
   public Navigator navigator;

   @Override
   public final ButtonItemAdapter.ButtonUiState getInitialState() {
      return this.initialState;
   }

   @Override
   public final ButtonClickBehavior getClickBehavior() {
      return this.clickBehavior;
   }

   @Override
   public final String getKey() {
      return this.key;
   }
}
