/*
 * Radio-button row for one hint cadence that holds the values HintEntry.create fills in and
 * returns them through the RadioButtonPreference getters.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference;

import kotlin.jvm.functions.Function0;

public final class HintsEntryPreference extends RadioButtonPreference {
    public RadioButtonItemAdapter.RadioButtonUiState initialState;
    public String key;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onSelect;
    public int selectionValue;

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
        // Boxes the int cadence as an Integer, the type the hints frequency callback casts a
        // selection back to.
        return Integer.valueOf(this.selectionValue);
    }
}
