/*
 * Wrist orientation button preference whose three getters return fields that the companion's
 * create fills in. An instance made with the bare constructor returns null from each getter.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class WristOrientationPreference extends ButtonPreference {
    /**
     * Shared factory instance; callers reach create through this static field to get a populated
     * preference.
     */
    public static final WristOrientationPreference$Companion Companion = new WristOrientationPreference$Companion(0);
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

    public WristOrientationPreference() {
    }
}
