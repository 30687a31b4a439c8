/*
 * Holds what a screen timeout radio group needs: a coroutine scope, the list of timeout choices
 * and the IntSetting that stores the result. onItemSelected writes a chosen value into that
 * setting.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.RadioButtonSelectionGroupFactory;
import com.google.android.clockwork.settings.v2.viewmodel.common.IntSetting;

import java.util.List;

public final class ScreenTimeoutRadioGroupFactory extends RadioButtonSelectionGroupFactory {
    public CoroutineScope coroutineScope;
    public IntSetting screenTimeoutSetting;
    public List timeoutList;

    public ScreenTimeoutRadioGroupFactory(CoroutineScope coroutineScope, List timeoutList, IntSetting screenTimeoutSetting) {
        this.coroutineScope = coroutineScope;
        this.timeoutList = timeoutList;
        this.screenTimeoutSetting = screenTimeoutSetting;
    }

    /** Stores the chosen timeout (an Integer, in milliseconds) into the setting. */
    public final void onItemSelected(Object value) {
        // A non-Integer value throws ClassCastException, and a null throws NullPointerException,
        // before the setting is changed.
        screenTimeoutSetting.setValue(((Integer) value).intValue());
    }
}
