/*
 * Font size button preference: FontSizePreference$Companion.create fills the key, the initial
 * button state and the Navigate click, and each getter returns its field, so the list sees the
 * values fixed at creation.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class FontSizePreference extends ButtonPreference {
    public static final FontSizePreference$Companion Companion = new FontSizePreference$Companion(0);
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
