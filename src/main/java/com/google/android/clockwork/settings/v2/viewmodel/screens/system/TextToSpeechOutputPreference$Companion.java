/*
 * Builds a TextToSpeechOutputPreference that labels its button with tts_settings_title and, on
 * click, navigates through the context's navigator to the TEXT_TO_SPEECH_OUTPUT destination.
 * Unlike the power buttons, it shows no dialog and runs no action of its own; the Navigate
 * behavior carries everything the click needs.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import kotlin.collections.ArraysKt;

public final class TextToSpeechOutputPreference$Companion implements PreferenceFactory {
   private TextToSpeechOutputPreference$Companion() {
   }

   @Override
   public final ItemPreference create(PreferenceContext context) {
      Navigator navigator = context.navigator;
      TextToSpeechOutputPreference preference = new TextToSpeechOutputPreference();
      preference.key = PrefKeys.TTS_OUTPUT_PREFERENCE.key;
      preference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, new StringResourceProvider.FromResource(R.string.tts_settings_title, ArraysKt.toList(new Object[0])), null, null);
      // The navigator is bound at build time, so each preference navigates through the navigator
      // of the context it was created with.
      preference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "TEXT_TO_SPEECH_OUTPUT", null);
      return preference;
   }

   public TextToSpeechOutputPreference$Companion(int $constructor_marker) {
      this();
   }
}
