/*
 * Holds one button preference: create in ChangeWatchfacePreference$Companion fills the key, the
 * initial button state and the click action, and the three getters just return these fields.
 * navigator, broadcastSender and sysUiPackageName are not read by the getters but by the click
 * action when it runs. An instance built any other way returns null from the getters until its
 * fields are set.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display;

import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;
import com.google.android.clockwork.settings.v2.viewmodel.common.DefaultProtectedBroadcastSender;

public final class ChangeWatchfacePreference extends ButtonPreference {
    public static final ChangeWatchfacePreference$Companion Companion = new ChangeWatchfacePreference$Companion(0);
    public DefaultProtectedBroadcastSender broadcastSender;
    public ButtonClickBehavior.PerformAction clickBehavior;
    public ButtonItemAdapter.ButtonUiState initialState;
    public String key;
    public Navigator navigator;
    public String sysUiPackageName;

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
