/*
 * Holds the system button's key, initial state and click behavior in public mutable fields.
 * SystemPreference$Companion.create fills them, and the ButtonPreference getters return them.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.main;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.Navigate;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class SystemPreference extends ButtonPreference {
    /**
     * Factory for this preference; the bare constructor leaves all three fields null.
     */
    public static final SystemPreference$Companion Companion = new SystemPreference$Companion(0);
    public ButtonClickBehavior.Navigate clickBehavior;

    public ButtonItemAdapter.ButtonUiState initialState;

    public String key;

    @Override
    public final ButtonClickBehavior getClickBehavior() {
        return clickBehavior;
    }

    @Override
    public final ButtonItemAdapter.ButtonUiState getInitialState() {
        return initialState;
    }

    @Override
    public final String getKey() {
        return key;
    }
}
