/*
 * Builds the About button on an app's details screen. create reads the navigator, and the package
 * name from the screen arguments, out of the PreferenceContext. It then assigns the preference's
 * key and its initial button state titled with the About string. Finally it attaches a click
 * behavior that navigates to the app's About route, carrying the same package name.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.ClockworkNavArgsKt;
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
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

public final class AboutPreference$Companion implements PreferenceFactory {
    private AboutPreference$Companion() {
    }

    public AboutPreference$Companion(int unused) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext context) {
        context.getClass();
        Navigator navigator = context.navigator;
        // The package name taken from the screen arguments is reused below as the navigation
        // argument.
        String packageName = ClockworkNavArgsKt.packageNameOrThrow(context.screenArguments);
        navigator.getClass();
        AboutPreference preference = new AboutPreference();
        preference.key = PrefKeys.APP_INFO_DETAILS_ABOUT.key;
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] args = new Object[0];
        companion.getClass();
        // The title string takes no format arguments, so its argument list is empty.
        List list = ArraysKt.toList(args);
        StringResourceProvider.FromResource resource = new StringResourceProvider.FromResource(R.string.pref_app_about, list);
        preference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, resource, null, null);
        Map map = MapsKt.mapOf(new Pair("packageName", packageName));
        // The map key matches the {packageName} placeholder in the route string.
        preference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "APP_ABOUT/{packageName}", map);
        // The store-store fence keeps the field writes above ordered before any later store that
        // hands this preference to other threads.
        VarHandle.storeStoreFence();
        return preference;
    }
}
