/*
 * Radio-button preference for the PIN lock type. Its overridden getters expose the key, initial
 * state, selection value and select action. The select action, built in the constructor, reads the
 * callback, intent, credential provider and navigator fields only when it runs. Those public
 * fields are assigned after construction and must all be set before the option is selected.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security;

import android.content.Intent;

import com.android.internal.widget.LockscreenCredential;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference;

import kotlin.jvm.functions.Function0;

public final class LockScreenTypePinPreference extends RadioButtonPreference {
   public static final LockScreenTypePinPreference$Companion Companion = new LockScreenTypePinPreference$Companion(0);
   public RadioButtonItemAdapter.RadioButtonUiState initialState;
   public String key;
   public LockScreenTypePinPreference$$ExternalSyntheticLambda0 onSelect;
   public Function0 onSelectedCallback;
   /**
    * Defaults to 1 and is returned boxed as an Integer by getSelectionValue.
    */
   public int selectionValue = 1;
   public Intent intent;
   public Function0<LockscreenCredential> credentialProvider;
   public Navigator navigator;

   public LockScreenTypePinPreference() {
      // The lambda receives this instance rather than copies of its fields, so it sees field
      // values assigned after construction.
      onSelect = new LockScreenTypePinPreference$$ExternalSyntheticLambda0();
      onSelect.f$0 = this;
   }

   @Override
   public final RadioButtonItemAdapter.RadioButtonUiState getInitialState() {
      return this.initialState;
   }

   @Override
   public final String getKey() {
      return this.key;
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
