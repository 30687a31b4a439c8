/*
 * Builds the Do Not Disturb entry on the modes screen. create reads the navigator from the
 * PreferenceContext and fills a new DoNotDisturbModePreference with the MODE_DO_NOT_DISTURB key.
 * It sets an initial state with the Do Not Disturb icon and title, and a click behavior that
 * navigates to the "MODE_DO_NOT_DISTURB" route. The factory has no state, so the shared instance
 * in DoNotDisturbModePreference.Companion can be reused for every call.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import kotlin.collections.ArraysKt;

public final class DoNotDisturbModePreference$Companion implements PreferenceFactory {
    private DoNotDisturbModePreference$Companion() {
    }

    /**
     * The int is ignored; this constructor lets the static Companion field be built while the
     * no-argument constructor stays private.
     */
    public DoNotDisturbModePreference$Companion(int i) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext context) {
        Navigator navigator = context.navigator;
        DoNotDisturbModePreference preference = new DoNotDisturbModePreference();
        preference.key = PrefKeys.MODE_DO_NOT_DISTURB.key;
        preference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, new IconProvider.FromResource(R.drawable.ic_cc_settings_do_not_disturb), new StringResourceProvider.FromResource(R.string.pref_dndTitle, ArraysKt.toList(new Object[0])), null, null);
        // The route has no placeholder, so the argument map is null.
        preference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "MODE_DO_NOT_DISTURB", null);
        return preference;
    }
}
