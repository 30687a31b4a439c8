/*
 * Declares the About button preference. Its key, initial UI state and navigation behavior are
 * public fields filled by the companion factory, and the overridden getters return them to
 * ButtonPreference.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

/** Preference that navigates to app's About settings. */
public final class AboutPreference extends ButtonPreference {
    /**
     * Factory that creates and fills in instances of this preference.
     */
    public static final AboutPreference$Companion Companion = new AboutPreference$Companion(0);
    /**
     * Set to a Navigate behavior by the factory and exposed as the general ButtonClickBehavior.
     */
    public ButtonClickBehavior.Navigate clickBehavior;
    public ButtonItemAdapter.ButtonUiState initialState;
    public String key;

    @Override
    public final ButtonClickBehavior getClickBehavior() {
        return clickBehavior;
    }

    @Override
    public final ButtonItemAdapter.ButtonUiState getInitialState() {
        return initialState;
    }

    @Override
    public final String getKey() {
        return key;
    }
}
