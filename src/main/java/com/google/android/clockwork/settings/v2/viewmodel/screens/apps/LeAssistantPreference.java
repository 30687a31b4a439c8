/*
 * A button preference whose public fields are filled by LeAssistantPreference$Companion.create and
 * then handed back unchanged by the three ButtonPreference getters.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class LeAssistantPreference extends ButtonPreference {
   /**
    * The single factory; each create call builds a separate preference, so instances share no
    * state.
    */
   public static final LeAssistantPreference$Companion Companion = new LeAssistantPreference$Companion(0);
   /**
    * Stays null, like the two fields below, until create assigns it, so a preference made with the
    * plain constructor returns null from every getter.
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
