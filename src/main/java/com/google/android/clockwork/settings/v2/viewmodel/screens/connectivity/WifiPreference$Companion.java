/*
 * A factory that builds the Wi-Fi entry for a settings list from a PreferenceContext. Unlike the
 * cellular factory, it reads only the navigator and passes true for both leading flags of the
 * initial button state, so it makes no device check. It sets the key, the state and a Navigate
 * click behavior holding the navigator and the route string WIFI, then fences the stores and
 * returns.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity;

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

public final class WifiPreference$Companion implements PreferenceFactory {
    private WifiPreference$Companion() {
    }

    /**
     * Ignores its int; the static Companion field of WifiPreference calls it with 0.
     */
    public WifiPreference$Companion(int unused) {
        this();
    }

    @Override // com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
    public final ItemPreference create(PreferenceContext preferenceContext) {
        // The getClass calls null-check the context and its navigator, throwing
        // NullPointerException before anything is built.
        preferenceContext.getClass();
        Navigator navigator = preferenceContext.navigator;
        navigator.getClass();
        WifiPreference wifiPreference = new WifiPreference();
        wifiPreference.key = PrefKeys.WIFI.key;
        IconProvider.FromResource fromResource = new IconProvider.FromResource(R.drawable.ic_cc_settings_wifi_4);
        int titleResId = R.string.pref_wifi;
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        // The Wi-Fi title takes no format arguments.
        Object[] formatArgs = new Object[0];
        companion.getClass();
        wifiPreference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, fromResource, new StringResourceProvider.FromResource(titleResId, ArraysKt.toList(formatArgs)), null, null);
        wifiPreference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "WIFI", null);
        // Keeps the three field stores ahead of any later store that hands the object to another
        // thread.
        VarHandle.storeStoreFence();
        return wifiPreference;
    }
}
