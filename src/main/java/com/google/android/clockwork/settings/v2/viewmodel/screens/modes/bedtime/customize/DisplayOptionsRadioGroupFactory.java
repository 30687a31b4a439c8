/*
 * Holds the state that the display-option selection lambda reads and updates: a notification
 * manager and zen rule provider used to rewrite the rule's device effects, and a state flow
 * recording the chosen option key.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime.customize;

import android.app.NotificationManager;

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.RadioButtonSelectionGroupFactory;
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize.ZenRuleProvider;

import kotlinx.coroutines.flow.StateFlowImpl;

public final class DisplayOptionsRadioGroupFactory extends RadioButtonSelectionGroupFactory {
    /**
     * Receives the selected option key only after the zen rule update call has returned.
     */
    public StateFlowImpl _selectedOption;
    public CloseableCoroutineScope coroutineScope;
    public NotificationManager notificationManager;
    public ZenRuleProvider zenRuleProvider;
}
