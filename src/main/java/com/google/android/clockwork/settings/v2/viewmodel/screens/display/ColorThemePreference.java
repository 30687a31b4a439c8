/*
 * Button preference for the color theme entry: ColorThemePreference$Companion.create sets the key,
 * the initial state and the Navigate click as fields, and the getters return them unchanged.
 * Visibility lives inside initialState and is fixed when create runs.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class ColorThemePreference extends ButtonPreference {
    public static final ColorThemePreference$Companion Companion = new ColorThemePreference$Companion(0);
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
