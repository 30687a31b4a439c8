/*
 * The grayscale radio option in the bedtime display-options group.
 * DisplayOptionsGrayscalePreference$Companion.create fills its public key, UI state, callback and
 * selection value. The getters return these unchanged, widening the callback to Function0 and the
 * value to Object.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime.customize;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference;

import kotlin.jvm.functions.Function0;

public final class DisplayOptionsGrayscalePreference extends RadioButtonPreference {
    public static final DisplayOptionsGrayscalePreference$Companion Companion = new DisplayOptionsGrayscalePreference$Companion(0);
    public RadioButtonItemAdapter.RadioButtonUiState initialState;
    public String key;
    /**
     * Keeps the onSelect callback handed to create; it is returned by getOnSelect and not called
     * here.
     */
    public Function0 onSelect;
    /**
     * Set equal to key in create, so this option is identified by the
     * MODE_BEDTIME_DISPLAY_OPTIONS_GRAYSCALE key string.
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
