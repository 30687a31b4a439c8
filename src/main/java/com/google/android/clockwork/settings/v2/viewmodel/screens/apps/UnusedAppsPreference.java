/*
 * A button preference filled by UnusedAppsPreference$Companion.create. Alongside the key, state
 * and click action, it holds the navigator that the click action checks, and a static intent that
 * the click action launches.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps;

import android.content.Intent;

import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class UnusedAppsPreference extends ButtonPreference {
   public String key;
   public ButtonItemAdapter.ButtonUiState initialState;
   public ButtonClickBehavior.PerformAction clickBehavior;
   /**
    * Set by create and read on every click; a null value makes the click throw before launching.
    */
   public Navigator navigator;
   public static final UnusedAppsPreference$Companion Companion = new UnusedAppsPreference$Companion(0);
   /**
    * One Intent shared by every instance and click, so any change to it affects all later
    * launches.
    */
   public static final Intent MANAGE_UNUSED_APPS_INTENT;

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
      // FLAG_ACTIVITY_NEW_TASK allows the launch from a context that is not an Activity; the
      // action alone selects the handling activity.
      Intent intent = (new Intent()).setAction("android.intent.action.MANAGE_UNUSED_APPS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      MANAGE_UNUSED_APPS_INTENT = intent;
   }
}
