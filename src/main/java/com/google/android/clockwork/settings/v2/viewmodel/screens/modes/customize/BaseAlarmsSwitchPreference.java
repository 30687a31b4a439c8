/*
 * Base for switch preferences that read the alarms settings of a zen rule's policy. Each method
 * fetches the rule from zenRuleProvider afresh, so that field must be set before any call. A null
 * policy makes every answer false.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize;

import android.app.NotificationManager;
import android.service.notification.ZenPolicy;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference;

public abstract class BaseAlarmsSwitchPreference extends SwitchButtonPreference {

    public NotificationManager notificationManager;
    public ZenRuleProvider zenRuleProvider;

    /**
     * True only when the policy's alarms priority category is STATE_ALLOW. Its result is passed as
     * the second argument of the sound and vibration queries below.
     */
    public final boolean isAutomaticZenRuleEnabled() {
        ZenPolicy zenPolicy = zenRuleProvider.getZenRule().getZenPolicy();
        return zenPolicy != null && zenPolicy.getPriorityCategoryAlarms() == ZenPolicy.STATE_ALLOW;
    }

    public final boolean isSoundAllowed() {
        ZenPolicy zenPolicy = zenRuleProvider.getZenRule().getZenPolicy();
        // 5 is the alarms priority category of ZenPolicy
        return zenPolicy != null && zenPolicy.isSoundAllowed(
                5,
                isAutomaticZenRuleEnabled()
        );
    }

    public final boolean isVibrationAllowed() {
        ZenPolicy zenPolicy = zenRuleProvider.getZenRule().getZenPolicy();
        return zenPolicy != null&& zenPolicy.isVibrationAllowed(
                5,
                isAutomaticZenRuleEnabled()
        );
    }
}
