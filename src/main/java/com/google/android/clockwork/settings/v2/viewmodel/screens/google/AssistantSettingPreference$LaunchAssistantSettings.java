/*
 * Runs when the assistant button is clicked. It reads the config from its preference and, if one
 * was resolved, hands the stored intent to the navigator to launch; without a config the click
 * does nothing. It returns Unit in both cases.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.google;

import android.content.Intent;

import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.config.AssistantConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AssistantSettingPreference$LaunchAssistantSettings implements Function0 {
    public AssistantSettingPreference preference;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AssistantSettingPreference assistantSettingPreference = preference;
        AssistantConfig assistantConfig = assistantSettingPreference.assistantConfig;
        if (assistantConfig != null) {
            Navigator navigator = assistantSettingPreference.navigator;
            Intent intent = assistantConfig.intent;
            // Throws NullPointerException if the preference's navigator is null, and only when a
            // config is present.
            navigator.getClass();
            navigator.launchIntent(intent);
        }
        return Unit.INSTANCE;
    }
}
