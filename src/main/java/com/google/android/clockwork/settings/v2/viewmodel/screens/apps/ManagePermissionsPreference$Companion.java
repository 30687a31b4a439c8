/*
 * Builds the app permissions button: create sets the key, a title from R.string.app_permissions
 * and an always-true initial state, then attaches a click action. Clicking hands the shared
 * MANAGE_PERMISSIONS_INTENT to the navigator taken from the context at creation time, rather than
 * navigating to a named destination.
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

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

public final class ManagePermissionsPreference$Companion implements PreferenceFactory {
   private ManagePermissionsPreference$Companion() {
   }

   /**
    * Ignores its argument and delegates to the private constructor; ManagePermissionsPreference
    * calls it to build its static Companion.
    */
   public ManagePermissionsPreference$Companion(int marker) {
      this();
   }

   @Override
   public final ItemPreference create(PreferenceContext context) {
      // Declared final because the click action below captures it, so the navigator is fixed for
      // the life of the preference.
      final Navigator navigator = context.navigator;
      ManagePermissionsPreference preference = new ManagePermissionsPreference();
      preference.key = PrefKeys.MANAGE_PERMISSIONS.key;
      StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.app_permissions, ArraysKt.toList(new Object[0]));
      preference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, title, null, null);
      // Keeps key and initialState from being reordered after the clickBehavior store that
      // follows.
      VarHandle.storeStoreFence();
      preference.clickBehavior = new ButtonClickBehavior.PerformAction(new Function0<Unit>() {
         @Override
         public final Unit invoke() {
            Intent intent = ManagePermissionsPreference.MANAGE_PERMISSIONS_INTENT;
            // Throws NullPointerException at click time if the context supplied a null navigator,
            // before the intent is launched.
            navigator.getClass();
            navigator.launchIntent(intent);
            return Unit.INSTANCE;
         }
      });
      // Keeps all field stores ahead of the store that publishes the returned preference.
      VarHandle.storeStoreFence();
      return preference;
   }
}
