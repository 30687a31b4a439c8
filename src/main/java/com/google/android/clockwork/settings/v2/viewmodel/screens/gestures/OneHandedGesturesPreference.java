/*
 * One-handed gestures button preference. The companion's create sets its key, initial state and
 * click behavior, and the getters return them as they are, or null on an instance made with the
 * bare constructor.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class OneHandedGesturesPreference extends ButtonPreference {
    public static final OneHandedGesturesPreference$Companion Companion = new OneHandedGesturesPreference$Companion(0);
    public ButtonClickBehavior.Navigate clickBehavior;
    public ButtonItemAdapter.ButtonUiState initialState;
    public String key;

    /**
     * Empty body, so calling it does nothing; its name refers to the supported flag that the
     * companion's create computes.
     */
    public static void getSupported$ClockworkSettingsCompose_core__android_common$annotations() {
    }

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

    public OneHandedGesturesPreference() {
    }
}
