/*
 * Radio preference for showing new notifications after tap or tilt. Its key, initial state and
 * select callback are kept in public fields that the companion factory fills.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.notifications;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference;

import kotlin.jvm.functions.Function0;

public final class ShowNewNotificationsAfterTapOrTiltPreference extends RadioButtonPreference {
    public static final ShowNewNotificationsAfterTapOrTiltPreference$Companion Companion = new ShowNewNotificationsAfterTapOrTiltPreference$Companion(0);
    public RadioButtonItemAdapter.RadioButtonUiState initialState;
    public String key;
    public Function0 onSelect;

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
        // Fixed false, the opposite of the true that the immediate option's factory sets, so the
        // two options report distinct values.
        return Boolean.FALSE;
    }
}
