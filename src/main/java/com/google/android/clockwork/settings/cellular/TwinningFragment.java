/*
 * Builds one switch that keeps no state of its own: it reads call_twinning_state from
 * Settings.Global when the screen is created and writes 1 or 0 back on every change.
 */
package com.google.android.clockwork.settings.cellular;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import androidx.preference.PreferenceScreen;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearSwitchPreference;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/**
 * Number sharing: whether the watch uses the phone's number (Settings.Global call_twinning_state,
 * 1 when shared, the default).
 */
public class TwinningFragment extends SettingsPreferenceFragmentCompat {
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        Context context = requireContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        screen.setTitle(R.string.pref_twinning);
        setPreferenceScreen(screen);
        WearSwitchPreference twinning = new WearSwitchPreference(context);
        twinning.setKey("pref_callTwinning");
        twinning.setTitle(R.string.pref_twinning);
        twinning.setSummary(R.string.pref_twinning_summary);
        twinning.setPersistent(false);
        // A missing setting reads as 1, so the switch starts on; any stored value other than 1,
        // such as 0 or 2, shows it off.
        twinning.setChecked(Settings.Global.getInt(context.getContentResolver(), "call_twinning_state", 1) == 1);
        // The listener returns putInt's result, so if the write fails the change is rejected and
        // the switch keeps its old state.
        twinning.setOnPreferenceChangeListener((preference, newValue) ->
                Settings.Global.putInt(context.getContentResolver(), "call_twinning_state", (Boolean) newValue ? 1 : 0));
        screen.addPreference(twinning);
    }
}
