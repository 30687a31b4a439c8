/*
 * A button preference for the Wi-Fi entry. Its key, initial state and click behavior are public
 * mutable fields that the static Companion factory fills, and each getter returns its field
 * unchanged.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.Navigate;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class WifiPreference extends ButtonPreference {
    /**
     * Built when the class initializes; its create method is what fills the fields below.
     */
    public static final WifiPreference$Companion Companion = new WifiPreference$Companion(0);
    /**
     * These fields are null on an instance made with new WifiPreference() until something assigns
     * them.
     */
    public ButtonClickBehavior.Navigate clickBehavior;
    public ButtonItemAdapter.ButtonUiState initialState;
    public String key;

    @Override // com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
    public final ButtonClickBehavior getClickBehavior() {
        return this.clickBehavior;
    }

    @Override // com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
    public final ButtonItemAdapter.ButtonUiState getInitialState() {
        return this.initialState;
    }

    @Override // com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
    public final String getKey() {
        return this.key;
    }
}
