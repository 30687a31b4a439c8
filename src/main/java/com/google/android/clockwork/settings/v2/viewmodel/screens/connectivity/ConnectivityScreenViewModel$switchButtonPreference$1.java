/*
 * A switch button preference for the ultra-wideband radio, keyed by PrefKeys.ULTRA_WIDEBAND_RADIO.
 * Its constructor builds one initial state holding three false flags, a null fourth value and the
 * pref_uwb title, and both getters hand back those same stored objects.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider$Companion;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider$FromResource;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter$SwitchButtonUiState;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference;

import kotlin.collections.ArraysKt;

public final class ConnectivityScreenViewModel$switchButtonPreference$1 extends SwitchButtonPreference {
    /**
     * This initializer runs ahead of the constructor body, so the key exists before initialState
     * is assigned.
     */
    public final String key = PrefKeys.ULTRA_WIDEBAND_RADIO.key;
    public final SwitchButtonItemAdapter$SwitchButtonUiState initialState;

    public ConnectivityScreenViewModel$switchButtonPreference$1() {
        int titleResId = R.string.pref_uwb;
        StringResourceProvider$Companion companion = StringResourceProvider.Companion;
        // No format arguments are needed for the pref_uwb title, so the provider receives an empty
        // list.
        Object[] formatArgs = new Object[0];
        // Only null-checks the companion object; the FromResource provider below is created with
        // new rather than through the companion.
        companion.getClass();
        this.initialState = new SwitchButtonItemAdapter$SwitchButtonUiState(false, false, false, null, new StringResourceProvider$FromResource(titleResId, ArraysKt.toList(formatArgs)), 191);
    }

    @Override // com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
    public final SwitchButtonItemAdapter$SwitchButtonUiState getInitialState() {
        return this.initialState;
    }

    @Override // com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
    public final String getKey() {
        return this.key;
    }

    @Override // com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
    public final void onCheckChanged(boolean checked) {
    }
}
