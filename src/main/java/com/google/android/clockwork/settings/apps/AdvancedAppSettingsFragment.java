/*
 * Builds a static settings screen: the base fragment's setup runs first, then every row is
 * inflated from one XML resource, and no code here handles the rows.
 */
package com.google.android.clockwork.settings.apps;

import android.os.Bundle;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/** Advanced app settings: alarms and reminders, usage access. */
public class AdvancedAppSettingsFragment extends SettingsPreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        addPreferencesFromResource(R.xml.prefs_apps_advanced);
    }
}
