/*
 * Radio preference for showing new notifications immediately. Its key, initial state, select
 * callback and selection value are public fields set by the companion factory.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.notifications;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference;

import kotlin.jvm.functions.Function0;

public final class ShowNewNotificationsImmediatelyPreference extends RadioButtonPreference {
    public static final ShowNewNotificationsImmediatelyPreference$Companion Companion = new ShowNewNotificationsImmediatelyPreference$Companion(0);
    public RadioButtonItemAdapter.RadioButtonUiState initialState;
    public String key;
    public Function0 onSelect;
    /**
     * Primitive boolean, so it is false until create sets it to true.
     */
    public boolean selectionValue;

    @Override
    public RadioButtonItemAdapter.RadioButtonUiState getInitialState() {
        return initialState;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Function0 getOnSelect() {
        return onSelect;
    }

    @Override
    public Object getSelectionValue() {
        // Boxes the stored flag, so a preference built by Companion.create returns Boolean.TRUE.
        return Boolean.valueOf(selectionValue);
    }
}
