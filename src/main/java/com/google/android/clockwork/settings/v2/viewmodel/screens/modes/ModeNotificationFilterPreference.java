/*
 * Button preference whose key, initial state and click behavior getters each return null, so it
 * carries no data of its own.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class ModeNotificationFilterPreference
extends ButtonPreference {
    static {
        // Builds a Companion during class initialization and discards it; the object is not stored
        // in any field.
        new ModeNotificationFilterPreference$Companion(0);
    }

    @Override
    public final ButtonClickBehavior getClickBehavior() {
        return null;
    }

    @Override
    public final ButtonItemAdapter.ButtonUiState getInitialState() {
        return null;
    }

    @Override
    public final String getKey() {
        return null;
    }
}
