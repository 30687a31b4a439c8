/*
 * Supplies a zen rule's id and the rule itself to preferences.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize;

import android.app.AutomaticZenRule;

public interface ZenRuleProvider {
    String getZenRuleId();
    AutomaticZenRule getZenRule();
}
