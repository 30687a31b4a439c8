/*
 * Builds the Gestures button for the main settings list. create sets the MAIN_GESTURES key, a
 * fixed icon and title, an initial state, and a click behavior that navigates to the GESTURES
 * route, then returns the new GesturesPreference. Unlike the General and emergency-dialer
 * factories, it never checks whether the route is reachable, so the first two flags are always
 * true. It reads only the navigator from the context.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.main;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.Companion;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.Navigate;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import kotlin.collections.ArraysKt;

public final class GesturesPreference$Companion implements PreferenceFactory {
    private GesturesPreference$Companion() {
    }

    /**
     * The int parameter is ignored; this constructor forwards to the private one.
     */
    public GesturesPreference$Companion(int i) {
        this();
    }

    @Override // com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
    public final ItemPreference create(PreferenceContext ctx) {
        Navigator navigator = ctx.navigator;
        GesturesPreference pref = new GesturesPreference();
        pref.key = PrefKeys.MAIN_GESTURES.key;
        IconProvider.FromResource icon = new IconProvider.FromResource(R.drawable.ic_cc_settings_wrist_gesture_on);
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        // The empty array means main_gestures takes no format arguments.
        Object[] formatArgs = new Object[0];
        companion.getClass();
        StringResourceProvider.FromResource name = new StringResourceProvider.FromResource(R.string.main_gestures, ArraysKt.toList(formatArgs));
        // There is no reachability test here, so the second flag is fixed true rather than
        // computed as in the General factory.
        pref.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, icon, name, null, null);
        pref.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "GESTURES", null);
        return pref;
    }
}
