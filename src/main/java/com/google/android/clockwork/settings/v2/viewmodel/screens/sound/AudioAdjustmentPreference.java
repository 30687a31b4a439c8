/*
 * A button preference for audio adjustment whose getters return the key, initial state and
 * navigation click behavior stored by Companion.create. Made directly with new, it returns null
 * from each getter until those fields are set.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.sound;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class AudioAdjustmentPreference extends ButtonPreference {
    /**
     * Factory that returns fully populated instances; it is created once, when the class is
     * initialized.
     */
    public static final AudioAdjustmentPreference$Companion Companion = new AudioAdjustmentPreference$Companion(0);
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
