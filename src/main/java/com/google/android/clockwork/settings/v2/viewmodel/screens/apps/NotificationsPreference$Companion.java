/*
 * Builds the notifications button for the apps screen: create fills a new NotificationsPreference
 * with its key, a title from R.string.apps_notifications_setting and an always-true initial state.
 * Clicking navigates through the context's navigator to the NOTIFICATIONS destination.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps;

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

import kotlin.collections.ArraysKt;

public final class NotificationsPreference$Companion implements PreferenceFactory {
   private NotificationsPreference$Companion() {
   }

   /**
    * Ignores its argument and delegates to the private constructor; NotificationsPreference calls
    * it to build its static Companion.
    */
   public NotificationsPreference$Companion(int marker) {
      this();
   }

   @Override
   public final ItemPreference create(PreferenceContext context) {
      Navigator navigator = context.navigator;
      NotificationsPreference preference = new NotificationsPreference();
      preference.key = PrefKeys.NOTIFICATIONS.key;
      // The title takes no format arguments, so the list passed to FromResource is empty.
      Object[] args = new Object[0];
      List list = ArraysKt.toList(args);
      StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.apps_notifications_setting, list);
      preference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, title, null, null);
      // The route string must match a destination known to the navigator; the third argument is
      // left null.
      preference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "NOTIFICATIONS", null);
      // Keeps the three field stores from being reordered after the store that publishes the
      // returned preference.
      VarHandle.storeStoreFence();
      return preference;
   }
}
