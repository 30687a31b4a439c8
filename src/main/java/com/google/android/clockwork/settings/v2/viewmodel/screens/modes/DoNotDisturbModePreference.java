/*
 * Holds the Do Not Disturb button's key, initial state and navigation behavior in public fields
 * set by DoNotDisturbModePreference$Companion.create. The ButtonPreference getters hand them back
 * unchanged.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class DoNotDisturbModePreference extends ButtonPreference {
    public static final DoNotDisturbModePreference$Companion Companion = new DoNotDisturbModePreference$Companion(0);
    /**
     * Null until the factory sets it; initialState and key follow the same rule.
     */
    public ButtonClickBehavior.Navigate clickBehavior;
    public ButtonItemAdapter.ButtonUiState initialState;
    public String key;

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final ButtonItemAdapter.ButtonUiState getInitialState() {
        return this.initialState;
    }

    @Override
    public final ButtonClickBehavior getClickBehavior() {
        return this.clickBehavior;
    }
}
