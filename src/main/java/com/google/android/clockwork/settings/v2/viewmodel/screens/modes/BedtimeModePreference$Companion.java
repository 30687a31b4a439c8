/*
 * Builds the bedtime-mode entry on the modes screen. create takes the navigator from the
 * PreferenceContext and fills a new BedtimeModePreference with the MODE_BEDTIME key. It also sets
 * an initial state showing the bedtime icon and the priority bedtime title, and a click behavior
 * that navigates to the "MODE_BEDTIME" route with no arguments. The factory keeps no state, so the
 * single instance in BedtimeModePreference.Companion can handle every call.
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

public final class BedtimeModePreference$Companion implements PreferenceFactory {
    private BedtimeModePreference$Companion() {
    }

    /**
     * Only the static field in BedtimeModePreference calls this; the int is ignored and the call
     * defers to the private constructor.
     */
    public BedtimeModePreference$Companion(int i) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext context) {
        Navigator navigator = context.navigator;
        BedtimeModePreference preference = new BedtimeModePreference();
        preference.key = PrefKeys.MODE_BEDTIME.key;
        preference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, new IconProvider.FromResource(R.drawable.ic_cc_settings_bedtime), new StringResourceProvider.FromResource(R.string.pref_priorityBedtimeModeTitle, ArraysKt.toList(new Object[0])), null, null);
        preference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "MODE_BEDTIME", null);
        return preference;
    }
}
