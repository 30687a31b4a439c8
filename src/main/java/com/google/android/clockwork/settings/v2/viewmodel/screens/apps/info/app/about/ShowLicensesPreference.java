/*
 * Button row for showing an app's licenses; Companion.create fills its fields. licenseIntent holds
 * the explicit launch intent, or null when the app has no matching activity. The click action
 * re-reads it each time it runs.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about;

import android.content.Intent;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class ShowLicensesPreference extends ButtonPreference {
    public static final ShowLicensesPreference$Companion Companion = new ShowLicensesPreference$Companion(0);
    public ButtonClickBehavior.PerformAction clickBehavior;
    public ButtonItemAdapter.ButtonUiState initialState;
    public String key;
    public Intent licenseIntent;

    @Override public final ButtonClickBehavior getClickBehavior() { return clickBehavior; }
    @Override public final ButtonItemAdapter.ButtonUiState getInitialState() { return initialState; }
    @Override public final String getKey() { return key; }
}
