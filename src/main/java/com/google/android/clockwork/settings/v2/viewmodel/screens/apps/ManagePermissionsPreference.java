/*
 * A button preference filled by ManagePermissionsPreference$Companion.create, whose click action
 * launches MANAGE_PERMISSIONS_INTENT. The intent is built once in the static initializer and then
 * shared by every instance.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps;

import android.content.Intent;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class ManagePermissionsPreference extends ButtonPreference {
   public static final ManagePermissionsPreference$Companion Companion = new ManagePermissionsPreference$Companion(0);
   /**
    * One Intent object reused for every click; changing its extras or flags would affect all later
    * launches.
    */
   public static final Intent MANAGE_PERMISSIONS_INTENT;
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
      // Only the action is set, with no component or flags, so the system resolves which activity
      // handles it.
      Intent intent = (new Intent()).setAction("android.intent.action.MANAGE_PERMISSIONS");
      MANAGE_PERMISSIONS_INTENT = intent;
   }
}
