/*
 * Radio option for choosing no screen lock. Its fields are public, and the code that creates it
 * must fill them in. The constructor only wires onSelect to a lambda that reads those fields back
 * when the option is selected. So onSelectedCallback, lockPatternUtils, credentialProvider,
 * removeLockActivityIntent and navigator must all be set before the option is selected.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security;

import android.content.Intent;

import com.android.internal.widget.LockPatternUtils;
import com.android.internal.widget.LockscreenCredential;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference;

import kotlin.jvm.functions.Function0;

public final class LockScreenTypeNonePreference extends RadioButtonPreference {
   public static final LockScreenTypeNonePreference$Companion Companion = new LockScreenTypeNonePreference$Companion(0);
   public String key;
   public Function0 onSelectedCallback;
   public RadioButtonItemAdapter.RadioButtonUiState initialState;
   public Navigator navigator;
   /**
    * This one Intent is reused across selections; each launch first overwrites its password extra.
    */
   public Intent removeLockActivityIntent;
   public LockPatternUtils lockPatternUtils;
   public Function0<LockscreenCredential> credentialProvider;
   public LockScreenTypeNonePreference$$ExternalSyntheticLambda0 onSelect;

   /**
    * Setting f$0 here gives the selection lambda a reference back to this instance.
    */
   public LockScreenTypeNonePreference() {
      onSelect = new LockScreenTypeNonePreference$$ExternalSyntheticLambda0();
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
      // Always 0, unlike the pattern option, whose selection value defaults to 2 and can be
      // changed.
      return 0;
   }
}
