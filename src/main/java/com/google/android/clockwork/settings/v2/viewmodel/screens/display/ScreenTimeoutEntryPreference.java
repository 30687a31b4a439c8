/*
 * Radio button entry in the screen timeout list. ScreenTimeoutEntryPreference$Companion.create
 * fills its fields and the getters return them. getSelectionValue boxes the millisecond value as
 * an Integer, and getOnSelectConfirmationDialogUiAdapter returns null for entries at or below the
 * default.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference;

import java.util.List;
import kotlin.jvm.functions.Function0;

public final class ScreenTimeoutEntryPreference extends RadioButtonPreference {
    /**
     * Shared by every instance and null until the first create call fills it; setting it back to
     * null makes the next create reload both resource arrays.
     */
    public static List cachedTimeoutValues = null;
    public static final ScreenTimeoutEntryPreference$Companion Companion = new ScreenTimeoutEntryPreference$Companion(0);
    public RadioButtonItemAdapter.RadioButtonUiState initialState;
    public String key;
    public Function0 onSelect;
    public ConfirmationDialogAdapter onSelectConfirmationDialogUiAdapter;
    public int selectionValue;

    public ScreenTimeoutEntryPreference() {
    }

    @Override
    public final RadioButtonItemAdapter.RadioButtonUiState getInitialState() {
        return this.initialState;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final ConfirmationDialogAdapter getOnSelectConfirmationDialogUiAdapter() {
        return this.onSelectConfirmationDialogUiAdapter;
    }

    @Override
    public final Object getSelectionValue() {
        return Integer.valueOf(this.selectionValue);
    }

    @Override
    public final Function0 getOnSelect() {
        return this.onSelect;
    }
}
