/*
 * Builds the General button for the main settings list. create takes the navigator and application
 * from the PreferenceContext, then sets the MAIN_GENERAL key, an icon and title, an initial state
 * that depends on reachability, and a click behavior that navigates. It returns the new
 * GeneralPreference. The route name GENERAL appears twice, once for the reachability test and once
 * as the click target, so the two must stay equal.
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

public final class GeneralPreference$Companion implements PreferenceFactory {
    private GeneralPreference$Companion() {
    }

    /**
     * The int is unused; it only gives a public path to the private constructor.
     */
    public GeneralPreference$Companion(int i) {
        this();
    }

    @Override // com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
    public final ItemPreference create(PreferenceContext ctx) {
        Navigator navigator = ctx.navigator;
        Application application = ctx.application;
        GeneralPreference pref = new GeneralPreference();
        pref.key = PrefKeys.MAIN_GENERAL.key;
        IconProvider.FromResource icon = new IconProvider.FromResource(R.drawable.ic_settings_device_only);
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        // No format arguments, so main_general is resolved as it stands.
        Object[] formatArgs = new Object[0];
        companion.getClass();
        StringResourceProvider.FromResource name = new StringResourceProvider.FromResource(R.string.main_general, ArraysKt.toList(formatArgs));
        Context appContext = application.getApplicationContext();
        // Checked once, when the item is created, with the application context. This code never
        // refreshes the flag.
        boolean navRouteReachable = navigator.isNavRouteReachable(appContext, "GENERAL");
        // The reachability result fills the second flag. The other flags are constant.
        pref.initialState = new ButtonItemAdapter.ButtonUiState(true, navRouteReachable, null, true, icon, name, null, null);
        pref.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "GENERAL", null);
        return pref;
    }
}
