/*
 * Radio option for choosing a pattern lock. Its public fields must be filled in by the creating
 * code before selection, because the onSelect lambda wired in the constructor reads
 * onSelectedCallback, credentialProvider, intent and navigator when the option is chosen. Its
 * selection value comes from a mutable field rather than a constant.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security;

import android.content.Intent;

import com.android.internal.widget.LockscreenCredential;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference;

import kotlin.jvm.functions.Function0;

public final class LockScreenTypePatternPreference extends RadioButtonPreference {
   public static final LockScreenTypePatternPreference$Companion Companion = new LockScreenTypePatternPreference$Companion(0);
   public String key;
   public Function0 onSelectedCallback;
   public RadioButtonItemAdapter.RadioButtonUiState initialState;
   /**
    * This Intent is launched on every selection, and its password extra is rewritten each time.
    */
   public Intent intent;
   /**
    * Public and mutable, unlike the none option's fixed 0; getSelectionValue returns its current
    * value, 2 unless changed.
    */
   public int selectionValue = 2;
   public Navigator navigator;
   public Function0<LockscreenCredential> credentialProvider;
   public LockScreenTypePatternPreference$$ExternalSyntheticLambda0 onSelect;

   public LockScreenTypePatternPreference() {
      onSelect = new LockScreenTypePatternPreference$$ExternalSyntheticLambda0();
      onSelect.f$0 = this;
   }

   @Override
   public final String getKey() {
      return this.key;
   }

   @Override
   public final RadioButtonItemAdapter.RadioButtonUiState getInitialState() {
      return this.initialState;
   }

   @Override
   public final Function0 getOnSelect() {
      return this.onSelect;
   }

   @Override
   public final Object getSelectionValue() {
      return this.selectionValue;
   }
}
