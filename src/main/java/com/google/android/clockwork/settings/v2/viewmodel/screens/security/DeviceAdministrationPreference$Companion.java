/*
 * Builds the device administration button item. The factory's create takes the navigator from the
 * PreferenceContext and fills a new DeviceAdministrationPreference with three things: its key, a
 * button state titled by a string resource, and a click behavior that navigates to the
 * DEVICE_ADMINISTRATION route.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security;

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

public final class DeviceAdministrationPreference$Companion implements PreferenceFactory {
   private DeviceAdministrationPreference$Companion() {
   }

   /**
    * The int argument is ignored; this constructor only lets the owning class build its static
    * Companion instance.
    */
   public DeviceAdministrationPreference$Companion(int i) {
      this();
   }

   @Override
   public final ItemPreference create(PreferenceContext context) {
      Navigator navigator = context.navigator;
      DeviceAdministrationPreference preference = new DeviceAdministrationPreference();
      preference.key = PrefKeys.DEVICE_ADMINISTRATION.key;
      List list = ArraysKt.toList(new Object[0]);
      StringResourceProvider.FromResource resource = new StringResourceProvider.FromResource(R.string.pref_deviceAdministration, list);
      // Every value here is fixed, so the item's state does not depend on the device or on any
      // runtime lookup.
      preference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, resource, null, null);
      // A tap navigates by the route name string, with the third argument left null.
      preference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "DEVICE_ADMINISTRATION", null);
      return preference;
   }
}
