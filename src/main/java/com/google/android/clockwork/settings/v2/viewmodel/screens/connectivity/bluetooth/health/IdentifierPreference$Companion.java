/*
 * Builds the preference row that shows a health sensor's Bluetooth MAC address. create pulls the
 * address out of the screen's navigation arguments and wraps it as a Bluetooth sensor identifier.
 * It returns an IdentifierPreference keyed by the MAC address preference key, whose initial state
 * pairs the address label resource with the upper-cased address.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.ingestion.ExternalSensorIdentifier;
import com.google.android.clockwork.settings.v2.ui.navigation.ClockworkNavArgsKt;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.DataItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import java.util.Locale;

import kotlin.collections.ArraysKt;

public final class IdentifierPreference$Companion implements PreferenceFactory {
    private IdentifierPreference$Companion() {
    }

    @Override
    public final ItemPreference create(PreferenceContext preferenceContext) {
        // Throws NullPointerException at once when preferenceContext is null, before its screen
        // arguments are read.
        preferenceContext.getClass();
        String macAddressOrThrow = ClockworkNavArgsKt.macAddressOrThrow(preferenceContext.screenArguments);
        ExternalSensorIdentifier.BluetoothAddress address = new ExternalSensorIdentifier.BluetoothAddress(macAddressOrThrow);
        IdentifierPreference identifierPreference = new IdentifierPreference();
        identifierPreference.key = PrefKeys.MAC_ADDRESS_PREFERENCE.key;
        StringResourceProvider.FromResource fromResource = new StringResourceProvider.FromResource(R.string.pref_address, ArraysKt.toList(new Object[0]));
        // Locale.ROOT keeps the upper-casing independent of the device language, so "a1:b2" is
        // shown as "A1:B2" on every device.
        StringResourceProvider.FromString fromString = new StringResourceProvider.FromString(address.getMacAddress().toUpperCase(Locale.ROOT));
        identifierPreference.initialState = new DataItemAdapter.DataUiState(true, true, null, fromResource, fromString);
        return identifierPreference;
    }

    /**
     * The int is ignored; IdentifierPreference calls this to create its single shared Companion.
     */
    public IdentifierPreference$Companion(int unused) {
        this();
    }
}
