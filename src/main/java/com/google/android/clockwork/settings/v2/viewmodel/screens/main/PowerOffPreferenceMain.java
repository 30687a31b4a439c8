/*
 * Subclass of PowerOffPreference that adds a public initialState field, filled by
 * PowerOffPreferenceMain$Companion.create and returned by getInitialState. The PowerManager goes
 * straight to the superclass constructor.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.main;

import android.os.PowerManager;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState;
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.PowerOffPreference;

public final class PowerOffPreferenceMain extends PowerOffPreference {
    public static final PowerOffPreferenceMain$Companion Companion = new PowerOffPreferenceMain$Companion(0);
    public ButtonItemAdapter.ButtonUiState initialState;

    @Override
    public final ButtonItemAdapter.ButtonUiState getInitialState() {
        return initialState;
    }

    public PowerOffPreferenceMain(PowerManager powerManager) {
        super(powerManager);
    }
}
