/*
 * Builds a button preference that opens the "SAFETY" route. create null-checks the context, its
 * navigator and its application, then fills a new SafetyPreference with the key from
 * PrefKeys.MAIN_SAFETY, a button state and a click behavior. Unlike the other navigation factories
 * here, the second state flag is not fixed at true. It is asked of the navigator, using the
 * application context, each time create runs.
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

import java.lang.invoke.VarHandle;

import kotlin.collections.ArraysKt;

public final class SafetyPreference$Companion implements PreferenceFactory {
    private SafetyPreference$Companion() {
    }

    /**
     * The int is ignored; SafetyPreference passes 0 only to reach the private constructor.
     */
    public SafetyPreference$Companion(int i) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext context) {
        context.getClass();
        // Both values are read into locals and null-checked before the preference exists, so a
        // missing navigator or application fails early.
        final Navigator navigator = context.navigator;
        final Application application = context.application;
        navigator.getClass();
        application.getClass();
        SafetyPreference preference = new SafetyPreference();
        preference.key = PrefKeys.MAIN_SAFETY.key;
        IconProvider.FromResource iconProvider = new IconProvider.FromResource(R.drawable.ic_settings_emergency);
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] formatArgs = new Object[0];
        companion.getClass();
        StringResourceProvider.FromResource fromResource =
                new StringResourceProvider.FromResource(R.string.main_safety, ArraysKt.toList(formatArgs));
        // The reachability check receives the application context rather than the Application
        // itself, and getClass() rejects a null result.
        Context applicationContext = application.getApplicationContext();
        applicationContext.getClass();
        // The second flag is the result of isNavRouteReachable for "SAFETY", so it is computed
        // once per create call and not updated later by this code.
        ButtonItemAdapter.ButtonUiState buttonUiState =
                new ButtonItemAdapter.ButtonUiState(true, navigator.isNavRouteReachable(applicationContext, "SAFETY"), null, true, iconProvider, fromResource, null, null);
        preference.initialState = buttonUiState;
        // The route name must match the one passed to isNavRouteReachable above; changing only one
        // would let the state and the click target disagree.
        ButtonClickBehavior.Navigate navigate =
                new ButtonClickBehavior.Navigate(navigator, "SAFETY", null);
        preference.clickBehavior = navigate;
        // Publishes the field writes before the preference is shared.
        VarHandle.storeStoreFence();
        // All three fields are set before the fence, so its ordering covers each of them.
        return preference;
    }
}
