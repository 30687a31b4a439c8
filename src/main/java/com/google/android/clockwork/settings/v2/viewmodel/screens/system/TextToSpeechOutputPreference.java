/*
 * Holds the text-to-speech output button's key, label state and Navigate behavior as public fields
 * that TextToSpeechOutputPreference$Companion.create assigns, and exposes them through the
 * base-class getters.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class TextToSpeechOutputPreference extends ButtonPreference {
   public static final TextToSpeechOutputPreference$Companion Companion = new TextToSpeechOutputPreference$Companion(0);
   public ButtonItemAdapter.ButtonUiState initialState;
   /**
    * This field is declared as the Navigate subtype; getClickBehavior returns it as the general
    * ButtonClickBehavior.
    */
   public ButtonClickBehavior.Navigate clickBehavior;
   public String key;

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
