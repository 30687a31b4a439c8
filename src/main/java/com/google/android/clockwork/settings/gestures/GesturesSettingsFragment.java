/*
 * Binds the gesture toggles in the XML screen to their stored settings. Screenshot and
 * touch-and-hold each mirror a Global integer where 1 means on, and each toggle writes the new
 * value back. Tilt to wake reads and writes the watch SDK's mode object instead. Its row is
 * removed when the SDK offers no mode manager or no such mode.
 */
package com.google.android.clockwork.settings.gestures;

import android.content.ContentResolver;
import android.os.Bundle;
import android.provider.Settings;

import androidx.preference.TwoStatePreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.wear.Sdk;
import com.google.wear.modes.ModeManager;
import com.google.wear.modes.TiltToWake;

/**
 * Gestures: one-handed gestures, screenshot (Global screenshot_enabled), tilt to wake (the watch
 * SDK's TiltToWake mode) and touch and hold the watch face (Global
 * gesture_touch_and_hold_watchface_enabled). Both Global keys read as on when unset.
 */
public class GesturesSettingsFragment extends SettingsPreferenceFragmentCompat {
    static final String KEY_SCREENSHOT = "pref_screenshot";
    static final String KEY_TILT_TO_WAKE = "pref_tiltToWake";
    static final String KEY_TOUCH_AND_HOLD = "pref_touchAndHoldWatchFace";
    static final String SCREENSHOT_ENABLED = "screenshot_enabled";
    static final String TOUCH_AND_HOLD_ENABLED = "gesture_touch_and_hold_watchface_enabled";

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        addPreferencesFromResource(R.xml.prefs_gestures);
        ContentResolver resolver = requireContext().getContentResolver();
        bindGlobal(resolver, KEY_SCREENSHOT, SCREENSHOT_ENABLED);
        bindGlobal(resolver, KEY_TOUCH_AND_HOLD, TOUCH_AND_HOLD_ENABLED);

        TwoStatePreference tiltToWakePref = findPreference(KEY_TILT_TO_WAKE);
        // The mode manager can be null when the SDK does not provide it; that case and a missing
        // mode both remove the row.
        ModeManager modeManager = Sdk.getWearManager(requireContext(), ModeManager.class);
        TiltToWake tiltToWake = modeManager != null ? modeManager.getTiltToWake() : null;
        if (tiltToWake == null) {
            getPreferenceScreen().removePreference(tiltToWakePref);
        } else {
            tiltToWakePref.setChecked(tiltToWake.isConfigured());
            tiltToWakePref.setOnPreferenceChangeListener((preference, newValue) -> {
                // The mode is written on every change. Returning true lets the toggle take the new
                // state whatever the mode does with it.
                tiltToWake.setConfigured((Boolean) newValue);
                return true;
            });
        }
    }

    /**
     * The key must name a two-state row in the XML, or findPreference returns null and this
     * throws.
     */
    private void bindGlobal(ContentResolver resolver, String key, String setting) {
        TwoStatePreference preference = findPreference(key);
        // Only exactly 1 reads as on, so a stored 2 shows the toggle off.
        preference.setChecked(Settings.Global.getInt(resolver, setting, 1) == 1);
        // The listener returns putInt's result, so a failed write leaves the toggle in its old
        // state.
        preference.setOnPreferenceChangeListener((p, newValue) ->
                Settings.Global.putInt(resolver, setting, (Boolean) newValue ? 1 : 0));
    }
}
