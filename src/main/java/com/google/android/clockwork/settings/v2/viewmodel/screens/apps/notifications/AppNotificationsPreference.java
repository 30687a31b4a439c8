/*
 * Button preference whose key, initial state and click behavior are plain public fields. The
 * overridden getters just return them, so they stay null until a caller such as Companion.create
 * assigns them.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.notifications;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class AppNotificationsPreference extends ButtonPreference {
    /**
     * Shared factory instance; the companion has no fields, so one instance serves every create
     * call.
     */
    public static final AppNotificationsPreference$Companion Companion = new AppNotificationsPreference$Companion(0);
    public ButtonClickBehavior.Navigate clickBehavior;
    public ButtonItemAdapter.ButtonUiState initialState;
    public String key;

    @Override
    public ButtonClickBehavior getClickBehavior() {
        return clickBehavior;
    }

    @Override
    public ButtonItemAdapter.ButtonUiState getInitialState() {
        return initialState;
    }

    @Override
    public String getKey() {
        return key;
    }
}
