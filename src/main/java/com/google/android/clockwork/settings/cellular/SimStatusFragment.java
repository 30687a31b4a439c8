package com.google.android.clockwork.settings.cellular;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/** SIM status: the phone number of the watch and the network it is registered on. */
public class SimStatusFragment extends SettingsPreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        Context context = requireContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        screen.setTitle(R.string.pref_simStatus);
        setPreferenceScreen(screen);
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        String number = null;
        // getLine1Number needs a phone-number permission, so a SecurityException is caught and the
        // number stays null.
        try {
            number = telephony.getLine1Number();
        } catch (SecurityException e) {
            // Without the phone-number permission the number shows as unknown.
        }
        addRow(screen, "pref_simStatusPhoneNumber", R.string.pref_simStatus_phoneNumber, number);
        addRow(screen, "pref_simStatusNetwork", R.string.pref_simStatus_network, telephony.getNetworkOperatorName());
    }

    private void addRow(PreferenceScreen screen, String key, int title, String value) {
        Preference row = new Preference(requireContext());
        row.setKey(key);
        row.setTitle(title);
        // The rows only display a value and do nothing on tap.
        row.setSelectable(false);
        // Both null and an empty string, such as an operator name of "", fall back to the unknown
        // text.
        row.setSummary(TextUtils.isEmpty(value) ? getString(R.string.pref_simStatus_unknown) : value);
        screen.addPreference(row);
    }
}
