/*
 * Fills the About screen's summaries once at creation: the device name comes from Settings.Global,
 * and the model and serial come from Build.
 */
package com.google.android.clockwork.settings.system;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/** About: the watch's name, model and serial number, with rows for versions and licenses. */
public class DeviceInfoFragment extends SettingsPreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        addPreferencesFromResource(R.xml.prefs_device_info);
        String deviceName = Settings.Global.getString(requireContext().getContentResolver(), Settings.Global.DEVICE_NAME);
        // With no device name set, the row falls back to Build.MODEL, so the name and model rows
        // then show the same text.
        requirePreference("pref_deviceName").setSummary(deviceName != null ? deviceName : Build.MODEL);
        requirePreference("pref_model").setSummary(Build.MODEL);
        String serial;
        // Build.getSerial throws SecurityException without the permission to read it; the row then
        // shows the not-available string instead of breaking the screen.
        try {
            serial = Build.getSerial();
        } catch (SecurityException e) {
            serial = getString(R.string.sim_status_field_not_available);
        }
        requirePreference("pref_serial").setSummary(serial);
    }
}
