/*
 * Button preference for Active Unlock whose key, navigator, initial state and click behavior are
 * public fields filled in by the Companion factory. The static activeUnlockIntent is built once
 * when the class loads. The factory uses it to resolve metadata, and the click lambda uses it as
 * the launch target.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security;

import android.content.Intent;

import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class ActiveUnlockPreference extends ButtonPreference {
   public static final ActiveUnlockPreference$Companion Companion = new ActiveUnlockPreference$Companion(0);
   /**
    * A single Intent object shared by all instances and by both the factory and the click action,
    * so any change to it is seen by all of them.
    */
   public static final Intent activeUnlockIntent;
   public String key;
   /**
    * The click lambda reads this when the button is tapped, so it must be set before the item is
    * used.
    */
   public Navigator navigator;
   public ButtonItemAdapter.ButtonUiState initialState;
   public ButtonClickBehavior.PerformAction clickBehavior;

   static {
      // Opens the Active Unlock settings activity of Play services in a new task.
      Intent intent = (new Intent()).setAction("com.google.android.gms.trustagent.activeunlock.associated.ui.activity.ActiveUnlockSettingsActivity.START").setPackage("com.google.android.gms").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      activeUnlockIntent = intent;
   }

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
