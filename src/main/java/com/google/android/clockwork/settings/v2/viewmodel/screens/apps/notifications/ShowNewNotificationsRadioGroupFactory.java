/*
 * Radio selection group factory holding a coroutine scope and an int-backed boolean setting. Its
 * lambda writes each chosen Boolean into that setting.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.notifications;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.RadioButtonSelectionGroupFactory;
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting;

public final class ShowNewNotificationsRadioGroupFactory extends RadioButtonSelectionGroupFactory {
    public CoroutineScope coroutineScope;
    /**
     * Target of setValue in ShowNewNotificationsRadioGroupFactory$$ExternalSyntheticLambda0; it
     * must be set before that callback runs.
     */
    public IntBackedBooleanSetting notificationSetting;
}
