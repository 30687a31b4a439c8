/*
 * Button preference for emergency alerts. It returns the state, key and click action stored by its
 * companion, and computes its restriction config on demand from the stored application. The config
 * and navigator fields are read by the companion's click action, not by any getter here.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.sound;

import android.app.Application;

import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RestrictionConfig;
import com.google.android.clockwork.settings.v2.viewmodel.config.WirelessEmergencyAlertsConfig;
import com.google.android.clockwork.settings.v2.viewmodel.restriction.Restriction;

import kotlin.collections.CollectionsKt;

public final class WirelessEmergencyAlertsPreference extends ButtonPreference {
    public static final WirelessEmergencyAlertsPreference$Companion Companion = new WirelessEmergencyAlertsPreference$Companion(0);
    public Application application;
    public ButtonClickBehavior.PerformAction clickBehavior;
    public WirelessEmergencyAlertsConfig config;
    public ButtonItemAdapter.ButtonUiState initialState;
    public String key;
    public Navigator navigator;

    @Override
    public final ButtonClickBehavior getClickBehavior() {
        return this.clickBehavior;
    }

    @Override
    public final ButtonItemAdapter.ButtonUiState getInitialState() {
        return this.initialState;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final RestrictionConfig getRestrictionConfig() {
        // Builds a new RestrictionConfig holding only NO_CONFIG_CELL_BROADCASTS on every call
        // instead of caching one. The application field must therefore be set before the first
        // call, since it is passed in unchecked.
        return new RestrictionConfig(this.application, CollectionsKt.listOf(Restriction.NO_CONFIG_CELL_BROADCASTS));
    }
}
