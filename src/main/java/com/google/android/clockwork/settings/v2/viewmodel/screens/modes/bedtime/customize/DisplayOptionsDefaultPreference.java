/*
 * One radio option in the bedtime display-options group. Its key, UI state, selection callback and
 * selection value sit in public fields that DisplayOptionsDefaultPreference$Companion.create
 * fills. The getters hand them back as-is, with getOnSelect widening the callback to Function0 and
 * getSelectionValue widening the value to Object.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime.customize;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference;

import kotlin.jvm.functions.Function0;

public final class DisplayOptionsDefaultPreference extends RadioButtonPreference {
    public static final DisplayOptionsDefaultPreference$Companion Companion = new DisplayOptionsDefaultPreference$Companion(0);
    public RadioButtonItemAdapter.RadioButtonUiState initialState;
    public String key;
    /**
     * Holds the callback passed into create unchanged; this class never invokes it itself.
     */
    public Function0 onSelect;
    /**
     * Always equal to key after create, so comparing selection values compares PrefKeys key
     * strings.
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
