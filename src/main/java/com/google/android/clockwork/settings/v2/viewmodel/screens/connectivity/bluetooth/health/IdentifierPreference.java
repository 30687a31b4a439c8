/*
 * Holds a preference's key and initial UI state in public fields and hands them back through the
 * DataPreference getters; the Companion factory fills both fields right after construction, so
 * either getter returns null before that.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.DataItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.DataPreference;

/**
 * Preference of the MAC address for a health sensor
 */
public final class IdentifierPreference extends DataPreference {
    public static final IdentifierPreference$Companion Companion = new IdentifierPreference$Companion(0);
    public DataItemAdapter.DataUiState initialState;
    public String key;

    @Override
    public final DataItemAdapter.DataUiState getInitialState() {
        return this.initialState;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
