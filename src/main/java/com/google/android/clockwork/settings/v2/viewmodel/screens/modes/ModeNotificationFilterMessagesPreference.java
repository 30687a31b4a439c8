/*
 * Button preference for a mode's messages notification filter. Its key, initial UI state and click
 * behavior are plain public fields that the Companion factory fills in after construction, and the
 * overridden getters just return them.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class ModeNotificationFilterMessagesPreference
extends ButtonPreference {
    /**
     * Created once when the class initializes; its create method is what produces configured
     * instances.
     */
    public static final ModeNotificationFilterMessagesPreference$Companion Companion = new ModeNotificationFilterMessagesPreference$Companion(0);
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
