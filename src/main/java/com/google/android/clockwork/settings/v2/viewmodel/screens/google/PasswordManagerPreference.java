/*
 * Button preference that keeps its intent and navigator so the click action built by its companion
 * can launch it later. The getters return the fields set by the factory as they are.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.google;

import android.content.Intent;

import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class PasswordManagerPreference extends ButtonPreference {
    public static final PasswordManagerPreference$Companion Companion = new PasswordManagerPreference$Companion(0);
    /**
     * Typed as PerformAction, so this preference always carries a runnable click action, unlike
     * the parental-controls one.
     */
    public ButtonClickBehavior.PerformAction clickBehavior;
    public ButtonItemAdapter.ButtonUiState initialState;
    /**
     * Read at click time by the factory's action, not copied into it.
     */
    public Intent intent;
    public String key;
    public Navigator navigator;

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
