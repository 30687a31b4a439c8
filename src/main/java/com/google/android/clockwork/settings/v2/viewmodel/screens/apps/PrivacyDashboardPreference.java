/*
 * A button preference filled by PrivacyDashboardPreference$Companion.create. Besides the key,
 * state and click action, it keeps the navigator that the click action checks, and a shared static
 * intent that the click action launches.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps;

import android.content.Intent;

import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class PrivacyDashboardPreference extends ButtonPreference {
   public String key;
   public ButtonItemAdapter.ButtonUiState initialState;
   public ButtonClickBehavior.PerformAction clickBehavior;
   /**
    * Set by create before the click action is attached, and read by that action on every click; it
    * must not be null when the button is clicked.
    */
   public Navigator navigator;
   public static final PrivacyDashboardPreference$Companion Companion = new PrivacyDashboardPreference$Companion(0);
   /**
    * One Intent reused for every click and every instance.
    */
   public static final Intent REVIEW_PERMISSIONS_USAGE_INTENT;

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
      // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity.
      Intent intent = (new Intent()).setAction("android.intent.action.REVIEW_PERMISSION_USAGE").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      REVIEW_PERMISSIONS_USAGE_INTENT = intent;
   }
}
