/*
 * Builds the unused apps button: create stores the context's navigator on a new
 * UnusedAppsPreference, sets its key, a title from R.string.apps_unused and its initial state, and
 * then attaches a click action that launches MANAGE_UNUSED_APPS_INTENT. The action reads the
 * preference's navigator field and launches through the navigator captured from the context.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps;

import android.content.Intent;

import com.google.android.apps.wearable.settings.R;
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

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

public final class UnusedAppsPreference$Companion implements PreferenceFactory {
   private UnusedAppsPreference$Companion() {
   }

   /**
    * Ignores its argument and delegates to the private constructor; UnusedAppsPreference calls it
    * to build its static Companion.
    */
   public UnusedAppsPreference$Companion(int marker) {
      this();
   }

   @Override
   public final ItemPreference create(PreferenceContext context) {
      Navigator navigator = context.navigator;
      final UnusedAppsPreference preference = new UnusedAppsPreference();
      // Assigned before the click action exists, so the field is set by the time any click reads
      // it.
      preference.navigator = navigator;
      preference.key = PrefKeys.UNUSED_APPS.key;
      Object[] args = new Object[0];
      List list = ArraysKt.toList(args);
      StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.apps_unused, list);
      preference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, title, null, null);
      // Keeps navigator, key and initialState from being reordered after the clickBehavior store.
      VarHandle.storeStoreFence();
      preference.clickBehavior = new ButtonClickBehavior.PerformAction(new Function0<Unit>() {
         @Override
         public final Unit invoke() {
            Navigator clickNavigator = preference.navigator;
            Intent intent = UnusedAppsPreference.MANAGE_UNUSED_APPS_INTENT;
            // Throws NullPointerException if the preference's navigator field is null at click
            // time, so no intent is launched.
            clickNavigator.getClass();
            // Uses the navigator captured from the context in create; it matches the stored field
            // unless that field is reassigned later.
            navigator.launchIntent(intent);
            return Unit.INSTANCE;
         }
      });
      // Keeps all field stores ahead of the store that publishes the returned preference.
      VarHandle.storeStoreFence();
      return preference;
   }
}
