/*
 * Builds its screen in code rather than from XML: a roaming switch bound directly to
 * TelephonyManager, and a row that opens TwinningFragment through the hosting activity. The switch
 * holds no stored state of its own; its value is read from the telephony service when the screen
 * is created and written back on each change.
 */
package com.google.android.clockwork.settings.cellular;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearSwitchPreference;
import com.google.android.clockwork.settings.common.SettingsPreferenceActivityCompat;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/** Advanced mobile settings: data roaming, and number sharing with the phone. */
public class CellularAdvancedFragment extends SettingsPreferenceFragmentCompat {
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        Context context = requireContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        screen.setTitle(R.string.pref_cellularAdvanced);
        setPreferenceScreen(screen);
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);

        WearSwitchPreference roaming = new WearSwitchPreference(context);
        roaming.setKey("pref_dataRoaming");
        roaming.setTitle(R.string.pref_dataRoaming);
        // Not saved to SharedPreferences, so the telephony service stays the only source of the
        // roaming value.
        roaming.setPersistent(false);
        roaming.setChecked(telephony.isDataRoamingEnabled());
        roaming.setOnPreferenceChangeListener((preference, newValue) -> {
            // Returning true lets the switch show the new state once the telephony call has been
            // made.
            telephony.setDataRoamingEnabled((Boolean) newValue);
            return true;
        });
        screen.addPreference(roaming);

        Preference twinning = new Preference(context);
        twinning.setKey("pref_twinning");
        twinning.setTitle(R.string.pref_twinning);
        // The cast requires the host activity to be a SettingsPreferenceActivityCompat; any other
        // host throws ClassCastException on tap.
        twinning.setOnPreferenceClickListener(preference -> {
            ((SettingsPreferenceActivityCompat) requireActivity())
                    .startPreferenceFragment(new TwinningFragment(), true);
            return true;
        });
        screen.addPreference(twinning);
    }
}
