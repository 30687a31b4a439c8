/*
 * Reacts to switch changes on the system state overlay screen by writing 1 or 0 to a secure
 * setting. The kind field chooses between one per-overlay switch and the main toggle. Both paths
 * return true, so the switch keeps the user's new value.
 */
package com.google.android.clockwork.settings.developer;

import android.provider.Settings;

import androidx.preference.Preference;
import androidx.preference.Preference;

import java.util.List;

public final class SystemStateOverlayChangeListener implements Preference.OnPreferenceChangeListener {
    public SystemStateOverlayFragment fragment;
    public Object value;
    // 0: single overlay setting (value is its secure settings key);
    // otherwise: main toggle (value is the list of sub-setting preferences).
    public final byte kind;

    public SystemStateOverlayChangeListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (kind) {
            case 0: {
                String key = (String) value;
                int enabled = ((Boolean) newValue).booleanValue() ? 1 : 0;
                // Writing to Settings.Secure needs the matching permission; the fragment's content
                // resolver must already be set.
                Settings.Secure.putInt(fragment.mContentResolver, key, enabled);
                return true;
            }
            default: {
                List list = (List) value;
                int enabled = ((Boolean) newValue).booleanValue() ? 1 : 0;
                // The main toggle also enables or disables every sub-switch, so a turned-off
                // feature leaves its sub-switches visible but locked.
                Settings.Secure.putInt(fragment.mContentResolver, "SYSTEM_STATE_DISPLAY_SETTING_KEY", enabled);
                for (Preference subPreference : (List<Preference>) list) {
                    subPreference.setEnabled(enabled != 0);
                }
                return true;
            }
        }
    }
}
