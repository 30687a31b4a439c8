/*
 * Holds a button preference's key, initial state and navigation behavior in public fields that
 * TransferWatchPreference$Companion.create fills. The overridden getters only return those fields,
 * so they give null until create has set them.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class TransferWatchPreference extends ButtonPreference {
    /**
     * Shared factory, created when the class initializes; its create method is what fills the
     * three fields below.
     */
    public static final TransferWatchPreference$Companion Companion = new TransferWatchPreference$Companion(0);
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
