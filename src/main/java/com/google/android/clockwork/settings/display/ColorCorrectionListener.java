/*
 * Turns user input on the color correction screen into Secure settings writes. The switch's
 * Boolean becomes 1 or 0 for the enabled flag, and a checked radio button's key becomes a mode
 * number written through the fragment. The listener holds the fragment only to reach its resolver
 * and its setColorCorrectionMode method; the fragment's observers then carry the new values back
 * into the UI.
 */
package com.google.android.clockwork.settings.display;

import android.provider.Settings;
import android.util.Log;

import androidx.preference.Preference;

import com.google.android.clockwork.settings.common.RadioButtonPreferenceCompat;
import com.google.android.clockwork.settings.common.RadioGroupPreferenceScreenHelperCompat;

/**
 * Listens to the switch and the mode radio buttons of ColorCorrectionFragment.
 */
final class ColorCorrectionListener
        implements Preference.OnPreferenceChangeListener,
        RadioGroupPreferenceScreenHelperCompat.OnCheckedChangeListener {
    private static final String TAG = "ColorCorrectionFrag";

    private final ColorCorrectionFragment fragment;

    public ColorCorrectionListener(ColorCorrectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Values that are not Boolean write nothing, but the change is still accepted.
        if (newValue instanceof Boolean) {
            boolean isEnabled = (boolean) newValue;
            Log.d(TAG, "setColorCorrectionEnabled() : isEnabled - " + isEnabled);
            Settings.Secure.putInt(
                    fragment.mContentResolver,
                    "accessibility_display_daltonizer_enabled",
                    isEnabled ? 1 : 0);
        }
        // Returning true lets the preference keep the new checked state.
        return true;
    }

    @Override
    public void onCheckedChanged(RadioButtonPreferenceCompat radioButton) {
        // Key-to-number mapping matches refreshModeRadios, e.g. the protanomaly key writes 11; an
        // unknown key writes nothing.
        if("pref_accessibility_deuteranomaly_correction".equals(radioButton.getKey())) {
            fragment.setColorCorrectionMode(12);
        } else if ("pref_accessibility_protanomaly_correction".equals(radioButton.getKey())) {
            fragment.setColorCorrectionMode(11);
        } else if ("pref_accessibility_tritanomaly_correction".equals(radioButton.getKey())) {
            fragment.setColorCorrectionMode(13);
        } else if ("pref_accessibility_grayscale_correction".equals(radioButton.getKey())) {
            fragment.setColorCorrectionMode(0);
        }
    }
}
