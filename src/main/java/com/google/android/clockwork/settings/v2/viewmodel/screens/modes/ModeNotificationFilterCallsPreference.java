/*
 * Holds the calls filter button's mode-specific key, initial state and navigation behavior.
 * ModeNotificationFilterCallsPreference$Companion.create assigns these public fields, and the
 * ButtonPreference getters return them as stored.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class ModeNotificationFilterCallsPreference extends ButtonPreference {
    /**
     * Shared factory; create may return null for an unhandled modeId, in which case no instance is
     * made.
     */
    public static final ModeNotificationFilterCallsPreference$Companion Companion = new ModeNotificationFilterCallsPreference$Companion(0);
    /**
     * Null until the factory assigns it, like initialState and key.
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
