/*
 * Holds the state that the display-option selection lambda reads and updates: a notification
 * manager and zen rule provider used to rewrite the rule's device effects, and a state flow
 * recording the chosen option key.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime.customize;

import android.app.Application;
import android.app.NotificationManager;
import android.service.notification.ZenDeviceEffects;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.RadioButtonSelectionGroupFactory;
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize.ZenRuleProvider;

import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DisplayOptionsRadioGroupFactory extends RadioButtonSelectionGroupFactory {
    /**
     * Receives the selected option key only after the zen rule update call has returned.
     */
    public MutableStateFlow _selectedOption;
    public CoroutineScope coroutineScope;
    public NotificationManager notificationManager;
    public ZenRuleProvider zenRuleProvider;

    /** The selection starts from the rule's current device effects. */
    public DisplayOptionsRadioGroupFactory(Application application, CoroutineScope coroutineScope,
            NotificationManager notificationManager, ZenRuleProvider zenRuleProvider) {
        this.coroutineScope = coroutineScope;
        this.notificationManager = notificationManager;
        this.zenRuleProvider = zenRuleProvider;
        ZenDeviceEffects effects = zenRuleProvider.getZenRule().getDeviceEffects();
        String selected = PrefKeys.MODE_BEDTIME_DISPLAY_OPTIONS_DEFAULT.key;
        if (effects != null && effects.shouldUseNightLight()) {
            selected = PrefKeys.MODE_BEDTIME_DISPLAY_OPTIONS_NIGHTLIGHT.key;
        } else if (effects != null && effects.shouldDisplayGrayscale()) {
            selected = PrefKeys.MODE_BEDTIME_DISPLAY_OPTIONS_GRAYSCALE.key;
        }
        _selectedOption = StateFlowKt.MutableStateFlow(selected);
    }

    public final StateFlow getSelectedOption() {
        return _selectedOption;
    }

    public final void onOptionSelected(Object selectedKey) {
        DisplayOptionsRadioGroupFactory$$ExternalSyntheticLambda0 apply = new DisplayOptionsRadioGroupFactory$$ExternalSyntheticLambda0();
        apply.f$0 = this;
        apply.invoke(selectedKey);
    }
}
