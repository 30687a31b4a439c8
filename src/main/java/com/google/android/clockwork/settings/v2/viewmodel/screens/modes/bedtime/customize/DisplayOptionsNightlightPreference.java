/*
 * The night-light radio option in the bedtime display-options group. Its public key, UI state,
 * callback and selection value are filled by DisplayOptionsNightlightPreference$Companion.create.
 * The getters return these unchanged, with getOnSelect typed as Function0 and getSelectionValue as
 * Object.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime.customize;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference;

import kotlin.jvm.functions.Function0;

public final class DisplayOptionsNightlightPreference extends RadioButtonPreference {
    public static final DisplayOptionsNightlightPreference$Companion Companion = new DisplayOptionsNightlightPreference$Companion(0);
    public RadioButtonItemAdapter.RadioButtonUiState initialState;
    public String key;
    /**
     * Holds the callback supplied to create; getOnSelect hands it out unchanged.
     */
    public Function0 onSelect;
    /**
     * Holds the same string as key once create has run, namely the
     * MODE_BEDTIME_DISPLAY_OPTIONS_NIGHTLIGHT key.
     */
    public String selectionValue;

    @Override
    public final RadioButtonItemAdapter.RadioButtonUiState getInitialState() {
        return this.initialState;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final Function0 getOnSelect() {
        return this.onSelect;
    }

    @Override
    public final Object getSelectionValue() {
        return this.selectionValue;
    }
}
