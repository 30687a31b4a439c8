/*
 * Carries one speed option's key, radio button state, integer selection value and selection
 * callback. Its Companion assigns all of these, and the RadioButtonPreference getters expose them.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.watch;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference;

import kotlin.jvm.functions.Function0;

/** RadioButtonPreference for individual vibration speed entries. */
public final class VibrationWatchSpeedEntryPreference extends RadioButtonPreference {

    public static final VibrationWatchSpeedEntryPreference$Companion Companion = new VibrationWatchSpeedEntryPreference$Companion(0);
    /**
     * Supplied by the caller of create and handed back by getOnSelect without being invoked here.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onSelect;
    public RadioButtonItemAdapter.RadioButtonUiState initialState;
    /**
     * Stored as a primitive int and boxed to an Integer each time getSelectionValue returns it as
     * Object.
     */
    public int selectionValue;
    public String key;

    public VibrationWatchSpeedEntryPreference() {
    }

    @Override
    public final RadioButtonItemAdapter.RadioButtonUiState getInitialState() {
        return this.initialState;
    }

    @Override
    public final Object getSelectionValue() {
        return this.selectionValue;
    }

    @Override
    public final Function0 getOnSelect() {
        return this.onSelect;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
