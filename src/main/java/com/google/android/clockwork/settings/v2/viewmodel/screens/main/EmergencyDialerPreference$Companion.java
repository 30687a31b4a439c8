/*
 * Builds the emergency-dialer button for a settings list. create reads the navigator and
 * application from the given PreferenceContext, fills a new EmergencyDialerPreference with its
 * key, initial UI state and click behavior, and returns it. The route name EMERGENCY_DIALER is
 * used both for the reachability test and as the click target, so the two must change together.
 * Each create call returns a fresh item, and the factory holds no state of its own.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.main;

import android.app.Application;
import android.content.Context;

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

public final class EmergencyDialerPreference$Companion implements PreferenceFactory {
    private EmergencyDialerPreference$Companion() {
    }

    /**
     * The int argument is ignored. This public constructor only forwards to the private one so the
     * owning class can build its single shared factory.
     */
    public EmergencyDialerPreference$Companion(int i) {
        this();
    }

    @Override // com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
    public final ItemPreference create(PreferenceContext ctx) {
        Navigator navigator = ctx.navigator;
        Application application = ctx.application;
        EmergencyDialerPreference pref = new EmergencyDialerPreference();
        pref.key = PrefKeys.EMERGENCY_DIALER.key;
        Context appContext = application.getApplicationContext();
        // Reachability is checked once, at creation time, against the application context. The
        // resulting flag is frozen into the initial state and this code never checks it again.
        boolean navRouteReachable = navigator.isNavRouteReachable(appContext, "EMERGENCY_DIALER");
        IconProvider.FromResource icon = new IconProvider.FromResource(R.drawable.ic_cc_settings_call);
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        // The empty argument array becomes an empty list, so the title string resource is resolved
        // with no format arguments.
        Object[] formatArgs = new Object[0];
        companion.getClass();
        StringResourceProvider.FromResource name = new StringResourceProvider.FromResource(R.string.emergency_dialer_title, ArraysKt.toList(formatArgs));
        // Only the second flag depends on the device. The first and fourth are fixed true and the
        // trailing slots are null.
        pref.initialState = new ButtonItemAdapter.ButtonUiState(true, navRouteReachable, null, true, icon, name, null, null);
        pref.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "EMERGENCY_DIALER", null);
        return pref;
    }
}
