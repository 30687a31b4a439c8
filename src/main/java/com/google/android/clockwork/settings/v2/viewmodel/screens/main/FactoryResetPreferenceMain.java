/*
 * Keeps FactoryResetPreference's behavior and replaces only its initial UI state. That state is a
 * public field the companion factory fills in after construction.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.main;

import android.app.Application;

import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState;
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.FactoryResetPreference;

public final class FactoryResetPreferenceMain extends FactoryResetPreference {
    public static final FactoryResetPreferenceMain$Companion Companion = new FactoryResetPreferenceMain$Companion(0);
    /**
     * Null until the factory sets it; getInitialState returns it unchanged.
     */
    public ButtonItemAdapter.ButtonUiState initialState;

    @Override
    public final ButtonItemAdapter.ButtonUiState getInitialState() {
        return initialState;
    }

    /**
     * The navigator and application go straight to the superclass.
     */
    public FactoryResetPreferenceMain(Navigator navigator, Application application) {
        super(navigator, application);
    }
}
