/*
 * Factory that builds the find-my-device button preference from a PreferenceContext. It sets the
 * preference key and an initial button state titled by a string resource. It also sets a click
 * behavior that runs a lambda holding the context's navigator. When clicked, that lambda launches
 * the preference's static settings intent.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security.deviceadmin;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class FindMyDevicePreference$Companion implements PreferenceFactory {
   private FindMyDevicePreference$Companion() {
   }

   public FindMyDevicePreference$Companion(int marker) {
      this();
   }

   @Override
   public final ItemPreference create(PreferenceContext context) {
      Navigator navigator = context.navigator;
      FindMyDevicePreference preference = new FindMyDevicePreference();
      preference.key = PrefKeys.FIND_MY_DEVICE.key;
      // An empty array is converted to a list, so the title resource gets zero format arguments.
      List formatArgs = ArraysKt.toList(new Object[0]);
      StringResourceProvider.FromResource screenTitle = new StringResourceProvider.FromResource(R.string.pref_findMyDeviceSettings, formatArgs);
      preference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, screenTitle, null, null);
      FindMyDevicePreference$$ExternalSyntheticLambda0 clickAction = new FindMyDevicePreference$$ExternalSyntheticLambda0();
      // Only the navigator is captured here; the intent is read from the static field when the
      // click runs.
      clickAction.navigator = navigator;
      preference.clickBehavior = new ButtonClickBehavior.PerformAction(clickAction);
      // Each call creates a new preference and a new click lambda, so no instance is shared
      // between callers.
      return preference;
   }
}
