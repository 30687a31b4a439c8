/*
 * Holds the security button's key, initial state and click behavior in public mutable fields.
 * SecurityPreference$Companion.create fills them, and the ButtonPreference getters return them
 * without change.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.main;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.Navigate;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class SecurityPreference extends ButtonPreference {
    /**
     * Factory for this preference; one built with the bare constructor has null key, state and
     * click behavior.
     */
    public static final SecurityPreference$Companion Companion = new SecurityPreference$Companion(0);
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
