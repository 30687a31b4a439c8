/*
 * Button preference whose key, initial state and click behavior are public fields set by its
 * companion factory. The getters return those fields unchanged, so they yield null until the
 * factory has filled them.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.google;

import com.google.android.clockwork.settings.ParentalControlsModelImpl;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class ParentalControlPreference extends ButtonPreference {
    /**
     * Shared factory instance; the 0 argument only picks the public constructor.
     */
    public static final ParentalControlPreference$Companion Companion = new ParentalControlPreference$Companion(0);
    public ButtonClickBehavior clickBehavior;
    public ButtonItemAdapter.ButtonUiState initialState;
    public String key;
    public Navigator navigator;
    /**
     * Not read by any getter here; it only keeps the model built at creation attached to the
     * preference.
     */
    public ParentalControlsModelImpl parentalControlsModel;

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
