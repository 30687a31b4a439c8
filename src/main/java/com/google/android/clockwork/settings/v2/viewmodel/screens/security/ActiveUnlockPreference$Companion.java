/*
 * Creates the Active Unlock button item from a PreferenceContext. It resolves metadata for the
 * shared activeUnlockIntent and checks a system feature, then uses the resolved resource string as
 * the button text. The click behavior wraps a lambda bound back to the new preference, so a tap
 * launches that same intent through the preference's navigator.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security;

import android.app.Application;

import com.google.android.clockwork.settings.common.MetaDataResolver;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

public final class ActiveUnlockPreference$Companion implements PreferenceFactory {
   private ActiveUnlockPreference$Companion() {
   }

   public ActiveUnlockPreference$Companion(int i) {
      this();
   }

   @Override
   public final ItemPreference create(PreferenceContext context) {
      // This may return null, and the summary step below treats a null resolver like a missing
      // string.
      MetaDataResolver metaDataResolver = MetaDataResolver.create(context.application, ActiveUnlockPreference.activeUnlockIntent);
      Application application = context.application;
      Navigator navigator = context.navigator;
      ActiveUnlockPreference preference = new ActiveUnlockPreference();
      preference.navigator = navigator;
      preference.key = PrefKeys.ACTIVE_UNLOCK.key;
      // Without this system feature the summary stays null, even when metadata resolves.
      boolean available = application.getPackageManager().hasSystemFeature("com.google.android.clockwork.active_unlock");
      // The summary comes from the metadata of the settings activity; without it the item is hidden.
      String summary = available && metaDataResolver != null ? metaDataResolver.getResourceString() : null;
      // With a null summary the text provider gets an empty string instead of null, while the
      // second flag is false; for example, a missing feature gives the pair ("" text, false).
      preference.initialState = new ButtonItemAdapter.ButtonUiState(true, summary != null, null, true, null, new StringResourceProvider.FromString(summary == null ? "" : summary), null, null);
      ActiveUnlockPreference$$ExternalSyntheticLambda0 launchActivity = new ActiveUnlockPreference$$ExternalSyntheticLambda0();
      // The preference is bound here, and the lambda reads its navigator only at click time; the
      // navigator field was already set above.
      launchActivity.preference = preference;
      preference.clickBehavior = new ButtonClickBehavior.PerformAction(launchActivity);
      return preference;
   }
}
