/*
 * A button preference whose key, initial UI state and click behavior are plain public fields.
 * BedtimeCustomizePreference$Companion.create fills these fields, and the overridden getters
 * return them unchanged, so each getter yields null until create has run.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class BedtimeCustomizePreference extends ButtonPreference {
    /**
     * Shared factory instance; its create is the only code shown that assigns the three fields
     * below.
     */
    public static final BedtimeCustomizePreference$Companion Companion = new BedtimeCustomizePreference$Companion(0);
    public ButtonClickBehavior.Navigate clickBehavior;
    public ButtonItemAdapter.ButtonUiState initialState;
    public String key;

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
