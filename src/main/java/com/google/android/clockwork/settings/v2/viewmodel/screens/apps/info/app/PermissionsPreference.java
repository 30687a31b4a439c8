/*
 * Button row whose key, initial state and navigate-on-click behavior are assigned from outside by
 * Companion.create. The getters return those public fields unchanged, so each one is null until it
 * has been set.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class PermissionsPreference extends ButtonPreference {
    public static final PermissionsPreference$Companion Companion = new PermissionsPreference$Companion(0);
    public ButtonClickBehavior.Navigate clickBehavior;
    public ButtonItemAdapter.ButtonUiState initialState;
    public String key;

    @Override public final ButtonClickBehavior getClickBehavior() { return clickBehavior; }
    @Override public final ButtonItemAdapter.ButtonUiState getInitialState() { return initialState; }
    @Override public final String getKey() { return key; }
}
