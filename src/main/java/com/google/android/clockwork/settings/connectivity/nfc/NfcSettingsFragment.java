/*
 * Builds the NFC screen in code from the default NFC adapter. Without an adapter it shows only an
 * unavailable row and stops, leaving the payment backend unset. Otherwise it adds a non-persisted
 * switch that drives the adapter directly, and a category with one row per payment service that
 * card emulation reports. Rows are keyed by the flattened component name, so
 * updatePaymentSummaries can mark the row matching the default stored in Settings.Secure, both at
 * build time and after each tap.
 */
package com.google.android.clockwork.settings.connectivity.nfc;

import android.content.ComponentName;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearSwitchPreference;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/**
 * NFC screen: the NFC switch and the tap-and-pay services; tapping a service makes it the default
 * payment service.
 */
public class NfcSettingsFragment extends SettingsPreferenceFragmentCompat {
    public NfcAdapter mNfcAdapter;
    public PaymentBackend mPaymentBackend;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        Context context = requireContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        screen.setTitle(R.string.pref_nfc_title);
        setPreferenceScreen(screen);
        mNfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if (mNfcAdapter == null) {
            Preference unavailable = new Preference(context);
            unavailable.setTitle(R.string.pref_nfc_unavailable);
            screen.addPreference(unavailable);
            return;
        }
        WearSwitchPreference nfcSwitch = new WearSwitchPreference(context);
        nfcSwitch.setKey("pref_nfc");
        nfcSwitch.setTitle(R.string.pref_nfc_title);
        // Not persisted: the switch state comes from the adapter, not from shared preferences.
        nfcSwitch.setPersistent(false);
        nfcSwitch.setChecked(mNfcAdapter.isEnabled());
        // The listener returns the result of enable or disable, so when that call returns false
        // the switch keeps its old state.
        nfcSwitch.setOnPreferenceChangeListener((preference, newValue) ->
                (Boolean) newValue ? mNfcAdapter.enable() : mNfcAdapter.disable());
        screen.addPreference(nfcSwitch);

        mPaymentBackend = new PaymentBackend(context.getPackageManager(), context.getContentResolver(),
                new PaymentBackend.DefaultCardEmuProvider(CardEmulation.getInstance(mNfcAdapter)));
        PreferenceCategory payments = new PreferenceCategory(context);
        payments.setKey("pref_nfc_payment");
        payments.setTitle(R.string.pref_nfc_payment_title);
        screen.addPreference(payments);
        for (IApduServiceInfo service : mPaymentBackend.getPaymentServices()) {
            Preference row = new Preference(context);
            ComponentName component = service.getComponent();
            row.setKey(component.flattenToString());
            row.setTitle(service.loadLabel(context.getPackageManager()));
            row.setOnPreferenceClickListener(preference -> {
                // After the new default is stored, every row's summary is recomputed so the
                // previous default loses its mark.
                mPaymentBackend.setDefaultPaymentComponent(component);
                updatePaymentSummaries(payments);
                return true;
            });
            payments.addPreference(row);
        }
        // Marks the initial default once all rows exist.
        updatePaymentSummaries(payments);
    }

    /** Marks the default payment service. */
    void updatePaymentSummaries(PreferenceCategory payments) {
        ComponentName current = mPaymentBackend.getDefaultPaymentComponent();
        for (int i = 0; i < payments.getPreferenceCount(); i++) {
            Preference row = payments.getPreference(i);
            // Only the row whose key equals the flattened default gets the text; with no stored
            // default, every summary is cleared.
            boolean isDefault = current != null && current.flattenToString().equals(row.getKey());
            row.setSummary(isDefault ? getString(R.string.pref_nfc_payment_default) : null);
        }
    }
}
