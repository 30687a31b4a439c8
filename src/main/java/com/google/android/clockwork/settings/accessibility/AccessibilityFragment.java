package com.google.android.clockwork.settings.accessibility;

import android.os.Bundle;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/**
 * Accessibility screen: rows that open TalkBack, text-to-speech, magnification, color correction
 * and vibration watch.
 */
public class AccessibilityFragment extends SettingsPreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        addPreferencesFromResource(R.xml.prefs_accessibility);
    }
}
