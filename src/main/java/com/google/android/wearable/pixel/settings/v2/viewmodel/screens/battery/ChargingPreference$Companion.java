/*
 * Builds the charging button preference for a settings list. create reads the navigator from the
 * given context and fills a new preference's key, initial button state and click behavior. The
 * click behavior navigates to the charging destination. It then returns that preference.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.battery;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys;

import java.lang.invoke.VarHandle;

import kotlin.collections.ArraysKt;

public final class ChargingPreference$Companion implements PreferenceFactory {
  @Override
  public ItemPreference create(final PreferenceContext context) {
    // The navigator is read here so that the click behavior can later route through it.
    final Navigator navigator = context.navigator;
    final ChargingPreference wrapper = new ChargingPreference();
    wrapper.key = PixelWatchPrefKeys.PW_CHARGING.key;
    // The title comes from the pref_charging string resource with an empty format-argument list.
    // The other flags and null slots are passed by position to ButtonUiState.
    wrapper.initialState = new ButtonItemAdapter.ButtonUiState(
        true, true, null, true, null, new StringResourceProvider.FromResource(R.string.pref_charging, ArraysKt.toList(new Object[0])), null, null
    );
    // A tap navigates through the context's navigator to the route named PW_CHARGING, with null as
    // the last argument.
    wrapper.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "PW_CHARGING", null);

    // Makes the field writes above visible before the preference is published.
    VarHandle.storeStoreFence();

    // Each call returns a new preference, so no state is shared between callers.
    return wrapper;
  }
}
