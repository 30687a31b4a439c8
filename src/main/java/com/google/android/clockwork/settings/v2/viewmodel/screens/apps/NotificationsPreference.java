/*
 * A button preference filled by NotificationsPreference$Companion.create, whose getters return the
 * stored key, initial state and navigate behavior unchanged.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class NotificationsPreference extends ButtonPreference {
   /**
    * The single factory; each create call yields a separate preference.
    */
   public static final NotificationsPreference$Companion Companion = new NotificationsPreference$Companion(0);
   /**
    * Stays null, like the two fields below, until create assigns it.
    */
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
