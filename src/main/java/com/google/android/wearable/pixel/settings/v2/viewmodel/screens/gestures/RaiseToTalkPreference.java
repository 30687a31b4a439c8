/*
 * Raise-to-talk button preference whose key, initial state and navigate click behavior are public
 * fields set by Companion.create, which derives the state from global settings. The getters return
 * those fields unchanged, so the state is whatever was computed at creation.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class RaiseToTalkPreference extends ButtonPreference {
    public static final RaiseToTalkPreference$Companion Companion = new RaiseToTalkPreference$Companion();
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
