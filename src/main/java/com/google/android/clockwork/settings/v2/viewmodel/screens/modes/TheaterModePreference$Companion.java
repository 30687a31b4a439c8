/*
 * Produces the theater mode entry for a list screen. create ignores the screen arguments and uses
 * only the context's navigator. It returns a TheaterModePreference with the fixed theater key, a
 * theater icon and title, and a click that navigates to the MODE_THEATER route. Unlike the
 * mode-specific messages factory, it has no failure path and never returns null.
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

public final class TheaterModePreference$Companion
implements PreferenceFactory {
    private TheaterModePreference$Companion() {
    }

    @Override
    public final ItemPreference create(PreferenceContext preferenceContext) {
        String prefKey = PrefKeys.MODE_THEATER.key;
        Navigator navigator = preferenceContext.navigator;
        TheaterModePreference theaterModePreference = new TheaterModePreference();
        theaterModePreference.key = prefKey;
        IconProvider.FromResource fromResource = new IconProvider.FromResource(R.drawable.ic_cc_settings_theater_v2);
        // The flag arguments match the messages button, and the title resource gets an empty
        // argument list.
        theaterModePreference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, fromResource, new StringResourceProvider.FromResource(R.string.pref_priorityTheaterModeTitle, ArraysKt.toList(new Object[0])), null, null);
        // The route has no placeholders, so no argument map is passed.
        theaterModePreference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "MODE_THEATER", null);
        return theaterModePreference;
    }

    /**
     * Lets the outer class create its Companion; the int is unused.
     */
    public /* synthetic */ TheaterModePreference$Companion(int marker) {
        this();
    }
}
