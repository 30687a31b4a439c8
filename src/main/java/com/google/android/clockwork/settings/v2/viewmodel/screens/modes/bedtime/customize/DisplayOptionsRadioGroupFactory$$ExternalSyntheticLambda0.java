/*
 * Applies a chosen bedtime display option to the zen rule. It gets the rule from the factory's
 * provider and derives two flags by comparing the chosen key with the night-light and grayscale
 * keys. It then writes them into a copy of the rule's device effects, pushes the rule through
 * NotificationManager, and finally records the key in the factory's state flow.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime.customize;

import android.app.AutomaticZenRule;
import android.app.NotificationManager;
import android.service.notification.ZenDeviceEffects;

import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize.ZenRuleProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DisplayOptionsRadioGroupFactory$$ExternalSyntheticLambda0 implements Function1 {
    /**
     * The factory whose manager, provider and selection flow this lambda uses.
     */
    public DisplayOptionsRadioGroupFactory f$0;

    @Override
    public final Object invoke(Object obj) {
        DisplayOptionsRadioGroupFactory displayOptionsRadioGroupFactory = this.f$0;
        String selectedKey = (String) obj;
        selectedKey.getClass();
        NotificationManager notificationManager = displayOptionsRadioGroupFactory.notificationManager;
        ZenRuleProvider zenRuleProvider = displayOptionsRadioGroupFactory.zenRuleProvider;
        notificationManager.getClass();
        zenRuleProvider.getClass();
        AutomaticZenRule zenRule = zenRuleProvider.getZenRule();
        ZenDeviceEffects deviceEffects = zenRule.getDeviceEffects();
        // Exactly one of these flags can be true. Any other key, such as the default option's,
        // makes both false and so turns both effects off.
        boolean useNightLight = selectedKey.equals(PrefKeys.MODE_BEDTIME_DISPLAY_OPTIONS_NIGHTLIGHT.key);
        boolean useGrayscale = selectedKey.equals(PrefKeys.MODE_BEDTIME_DISPLAY_OPTIONS_GRAYSCALE.key);
        // A rule without device effects starts from an empty built set, so the copy below always
        // has a base.
        if (deviceEffects == null) {
            deviceEffects = new ZenDeviceEffects.Builder().build();
            deviceEffects.getClass();
        }
        // Copying the existing effects keeps every other device effect as it was; only the
        // night-light and grayscale flags change.
        ZenDeviceEffects.Builder builder = new ZenDeviceEffects.Builder(deviceEffects);
        builder.setShouldUseNightLight(useNightLight);
        builder.setShouldDisplayGrayscale(useGrayscale);
        ZenDeviceEffects effects = builder.build();
        effects.getClass();
        zenRule.setDeviceEffects(effects);
        // Sends the rule under its provider id with the fromUser argument set to true.
        notificationManager.updateAutomaticZenRule(zenRuleProvider.getZenRuleId(), zenRule, true);
        // Runs only after the update call returns, so if that call throws, the new key is not
        // recorded as selected.
        displayOptionsRadioGroupFactory._selectedOption.setValue(selectedKey);
        return Unit.INSTANCE;
    }
}
