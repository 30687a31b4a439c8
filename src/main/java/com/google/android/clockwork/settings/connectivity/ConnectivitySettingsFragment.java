/*
 * Builds the connectivity screen in code, with one row per area that opens that area's settings
 * fragment when tapped. Bluetooth, airplane mode and private DNS rows are added every time. Wi-Fi,
 * mobile, NFC and ultra-wideband rows are added only when the package manager reports the matching
 * system feature. Rows appear in the order they are added.
 */
package com.google.android.clockwork.settings.connectivity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.clockwork.settings.connectivity.cellular.CellularSettingsFragment;
import com.google.android.clockwork.settings.connectivity.dns.PrivateDnsSettingsFragment;
import com.google.android.clockwork.settings.connectivity.nfc.NfcSettingsFragment;
import com.google.android.clockwork.settings.connectivity.wifi.WifiSettingsFragment;

/**
 * Connectivity: Bluetooth, Wi-Fi, mobile, NFC, ultra-wideband, airplane mode and private DNS, each
 * opening its screen; rows for hardware the watch lacks are left out.
 */
public class ConnectivitySettingsFragment extends SettingsPreferenceFragmentCompat {
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        Context context = requireContext();
        PackageManager pm = context.getPackageManager();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        screen.setTitle(R.string.pref_connectivity);
        // The screen is attached before any rows exist; row() then appends to this same screen.
        setPreferenceScreen(screen);
        Preference bluetooth = row(screen, "pref_bluetooth", R.string.pref_bluetooth,
                BluetoothGeneralSettingsFragment.class);
        // The row's extras carry picker filter type 0 under the same key BluetoothScanFragment
        // reads to choose its device filter; that fragment also falls back to 0 when the key is
        // absent.
        bluetooth.getExtras().putInt("android.bluetooth.devicepicker.extra.FILTER_TYPE", 0);
        // A missing feature leaves the row off the screen entirely rather than showing it
        // disabled.
        if (pm.hasSystemFeature(PackageManager.FEATURE_WIFI)) {
            row(screen, "pref_wifi", R.string.pref_wifi, WifiSettingsFragment.class);
        }
        if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            row(screen, "pref_cellular", R.string.pref_cellular, CellularSettingsFragment.class);
        }
        if (pm.hasSystemFeature(PackageManager.FEATURE_NFC)) {
            row(screen, "pref_nfc", R.string.pref_nfc_title, NfcSettingsFragment.class);
        }
        if (pm.hasSystemFeature(PackageManager.FEATURE_UWB)) {
            row(screen, "pref_uwb", R.string.pref_uwb, UltraWidebandSettingsFragment.class);
        }
        row(screen, "pref_airplaneMode", R.string.pref_airplaneMode, AirplaneModeSettingsFragment.class);
        row(screen, "pref_private_dns", R.string.pref_private_dns, PrivateDnsSettingsFragment.class);
    }

    /**
     * Creates a row with the given key and title whose tap opens the fragment named by the class's
     * full name. It appends the row to the end of the screen and returns it so the caller can add
     * extras, as done for Bluetooth.
     */
    private Preference row(PreferenceScreen screen, String key, int title, Class<?> fragment) {
        Preference row = new Preference(requireContext());
        row.setKey(key);
        row.setTitle(title);
        row.setFragment(fragment.getName());
        screen.addPreference(row);
        return row;
    }
}
