/*
 * A button preference whose key, initial UI state and navigate-on-click behavior are plain public
 * fields. The static Companion factory's create fills them, and the getters return them as-is. A
 * preference built with new rather than through Companion reports null for all three.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.display;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class TouchLockPreference extends ButtonPreference {
    public static final TouchLockPreference$Companion Companion = new TouchLockPreference$Companion();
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
