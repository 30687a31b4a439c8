/*
 * Builds the theater-mode customize button item. The factory's create reads the navigator from the
 * given PreferenceContext and fills a new TheaterCustomizePreference with three things: its key, a
 * button state titled by a string resource, and a click behavior that navigates to the
 * MODE_THEATER_CUSTOMIZE route.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.theater;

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

public final class TheaterCustomizePreference$Companion implements PreferenceFactory {
   private TheaterCustomizePreference$Companion() {
   }

   /**
    * The int argument is ignored; this constructor only lets the owning class build its static
    * Companion instance.
    */
   public TheaterCustomizePreference$Companion(int i) {
      this();
   }

   @Override
   public final ItemPreference create(PreferenceContext context) {
      Navigator navigator = context.navigator;
      TheaterCustomizePreference preference = new TheaterCustomizePreference();
      preference.key = PrefKeys.MODE_THEATER_CUSTOMIZE.key;
      // The title resource is given an empty argument list.
      List list = ArraysKt.toList(new Object[0]);
      StringResourceProvider.FromResource resource = new StringResourceProvider.FromResource(R.string.pref_priorityModeCustomize, list);
      // Every value here is fixed, so unlike the Active Unlock item this button never depends on
      // device features or resolved metadata.
      preference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, resource, null, null);
      // A tap navigates by the route name string, with the third argument left null.
      preference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "MODE_THEATER_CUSTOMIZE", null);
      return preference;
   }
}
