/*
 * Holds the sound button's key, initial state and Navigate click behavior as public mutable
 * fields. SoundNotificationPreference$Companion.create assigns them, and the ButtonPreference
 * getters return them.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.main;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.Navigate;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class SoundNotificationPreference extends ButtonPreference {
    /**
     * Factory for this preference; the bare constructor leaves every field null until they are
     * assigned.
     */
    public static final SoundNotificationPreference$Companion Companion = new SoundNotificationPreference$Companion(0);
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
