/*
 * Builds the privacy dashboard button: create stores the context's navigator on a new
 * PrivacyDashboardPreference, sets its key, title and initial state, and then attaches a click
 * action that launches REVIEW_PERMISSIONS_USAGE_INTENT. The action reads the preference's
 * navigator field and launches through the navigator captured from the context.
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

public final class PrivacyDashboardPreference$Companion implements PreferenceFactory {
   private PrivacyDashboardPreference$Companion() {
   }

   /**
    * Ignores its argument and delegates to the private constructor; PrivacyDashboardPreference
    * calls it to build its static Companion.
    */
   public PrivacyDashboardPreference$Companion(int marker) {
      this();
   }

   @Override
   public final ItemPreference create(PreferenceContext context) {
      Navigator navigator = context.navigator;
      final PrivacyDashboardPreference preference = new PrivacyDashboardPreference();
      // Assigned first so the field is already set when the click action later reads it.
      preference.navigator = navigator;
      preference.key = PrefKeys.PRIVACY_DASHBOARD.key;
      Object[] args = new Object[0];
      List list = ArraysKt.toList(args);
      StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.pref_privacy_dashboard, list);
      preference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, title, null, null);
      // Keeps navigator, key and initialState from being reordered after the clickBehavior store.
      VarHandle.storeStoreFence();
      preference.clickBehavior = new ButtonClickBehavior.PerformAction(new Function0<Unit>() {
         @Override
         public final Unit invoke() {
            Navigator clickNavigator = preference.navigator;
            Intent intent = PrivacyDashboardPreference.REVIEW_PERMISSIONS_USAGE_INTENT;
            // Throws NullPointerException if the preference's navigator field is null at click
            // time, so the launch below is skipped.
            clickNavigator.getClass();
            // Launches through the navigator captured from the context in create, which is the
            // same object stored in the field unless that field is reassigned later.
            navigator.launchIntent(intent);
            return Unit.INSTANCE;
         }
      });
      // Keeps all field stores ahead of the store that publishes the returned preference.
      VarHandle.storeStoreFence();
      return preference;
   }
}
