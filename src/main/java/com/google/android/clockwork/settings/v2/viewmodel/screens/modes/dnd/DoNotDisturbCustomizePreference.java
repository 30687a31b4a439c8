/*
 * Button preference whose key, initial state and click behavior are plain fields assigned by the
 * companion factory. The getters return them exactly as stored, so each one is null until create
 * fills it.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.dnd;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class DoNotDisturbCustomizePreference extends ButtonPreference {
    /**
     * The bare constructor leaves every field null; Companion.create builds a filled instance.
     */
    public static final DoNotDisturbCustomizePreference$Companion Companion = new DoNotDisturbCustomizePreference$Companion(0);
    public ButtonItemAdapter.ButtonUiState initialState;
    public ButtonClickBehavior.Navigate clickBehavior;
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
