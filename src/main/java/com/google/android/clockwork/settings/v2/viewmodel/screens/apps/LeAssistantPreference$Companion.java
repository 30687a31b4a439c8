/*
 * Builds the assistant settings button: create asks FeatureManager whether the device is a local
 * edition build, fills a new LeAssistantPreference's key, initial button state and click behavior,
 * and returns it. Clicking navigates through the context's navigator to the
 * ASSISTANT_LOCAL_EDITION destination.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.utils.FeatureManager;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import java.lang.invoke.VarHandle;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class LeAssistantPreference$Companion implements PreferenceFactory {
   private LeAssistantPreference$Companion() {
   }

   /**
    * Ignores its argument and delegates to the private constructor; LeAssistantPreference calls it
    * to build its static Companion.
    */
   public LeAssistantPreference$Companion(int marker) {
      this();
   }

   @Override
   public final ItemPreference create(PreferenceContext context) {
      // The FeatureManager is fetched for the whole application, so the flag depends on the device
      // rather than on the screen; it is passed as the second ButtonUiState argument.
      boolean isLeBuild = ((FeatureManager)FeatureManager.INSTANCE.get(context.application)).isLocalEditionDevice();
      Navigator navigator = context.navigator;
      LeAssistantPreference preference = new LeAssistantPreference();
      preference.key = PrefKeys.LE_ASSISTANT.key;
      // The title string takes no format arguments, so an empty list is handed to FromResource.
      Object[] args = new Object[0];
      List list = ArraysKt.toList(args);
      StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.assistant_settings, list);
      // Only the second argument changes with the device; the other two booleans are always true,
      // unlike the other factories, which pass true in that position too.
      preference.initialState = new ButtonItemAdapter.ButtonUiState(true, isLeBuild, null, true, null, title, null, null);
      preference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "ASSISTANT_LOCAL_EDITION", null);
      // Keeps the three field stores above from being reordered after the store that publishes the
      // returned preference.
      VarHandle.storeStoreFence();
      return preference;
   }
}
