/*
 * A button preference for the bedtime display entry. Its key, initial UI state and click behavior
 * are public fields that BedtimeDisplayPreference$Companion.create fills, and its getters return
 * them unchanged, null before create runs.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class BedtimeDisplayPreference extends ButtonPreference {
    /**
     * Typed as Navigate, so getClickBehavior can only return a Navigate instance or null.
     */
    public ButtonClickBehavior.Navigate clickBehavior;
    public ButtonItemAdapter.ButtonUiState initialState;
    public String key;

    static {
        new BedtimeDisplayPreference$Companion(0);
    }

    @Override
    public final ButtonClickBehavior getClickBehavior() {
        return this.clickBehavior;
    }

    @Override
    public final ButtonItemAdapter.ButtonUiState getInitialState() {
        return this.initialState;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
