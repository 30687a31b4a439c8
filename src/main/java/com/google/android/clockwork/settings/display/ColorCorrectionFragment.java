/*
 * Shows a color correction switch and a radio group of correction modes, both mirrored to two
 * Secure settings: an enabled flag and a mode number. onCreatePreferences loads the screen, syncs
 * the switch, hands user changes to ColorCorrectionListener, and registers main-thread observers
 * that push later setting changes back into the UI. onResume re-syncs both controls,
 * refreshModeRadios turns the stored mode into a checked radio, and onDestroy unregisters the
 * observers. Writes go out through the listener and setColorCorrectionMode, and come back in
 * through the observers.
 */
package com.google.android.clockwork.settings.display;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.preference.SwitchPreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.RadioButtonPreferenceCompat;
import com.google.android.clockwork.settings.common.RadioGroupPreferenceScreenHelperCompat;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/**
 * Provides a preference to switch on/off color correction.
 */
public class ColorCorrectionFragment extends SettingsPreferenceFragmentCompat {

    private static final String TAG = "ColorCorrectionFrag";

    public ContentObserver mCorrectionEnablementObserver;
    public ContentObserver mCorrectionModeObserver;

    /**
     * Public so ColorCorrectionListener can write through it; it is null until onCreatePreferences
     * runs, so no callback may arrive before then.
     */
    public ContentResolver mContentResolver;
    public RadioGroupPreferenceScreenHelperCompat mHelper;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        addPreferencesFromResource(R.xml.prefs_color_correction);

        // getActivity() must be non-null here, so the fragment has to be attached when its
        // preferences are created.
        mContentResolver = getActivity().getContentResolver();
        mHelper = new RadioGroupPreferenceScreenHelperCompat(getPreferenceScreen());

        // Initialize the switch to the current state of the settings.
        SwitchPreference colorCorrectionSwitch =
                (SwitchPreference) this.findPreference("pref_accessibility_color_correction_enabled");
        // A missing setting reads as 0, and only exactly 1 counts as enabled; a stored 2 would
        // show the switch off.
        boolean enableColorCorrection = Settings.Secure.getInt(
                mContentResolver, "accessibility_display_daltonizer_enabled", 0) == 1;
        colorCorrectionSwitch.setChecked(enableColorCorrection);
        colorCorrectionSwitch.setOnPreferenceChangeListener(
                new ColorCorrectionListener(this));

        // Setup a listener for checked radiobuttons.
        mHelper.mListener = new ColorCorrectionListener(this);

        // Listen to Settings.
        mCorrectionEnablementObserver = new ContentObserver(
                new Handler(Looper.getMainLooper())) {
            // Ignores selfChange and re-reads the flag, so the switch follows writes from any
            // source, this screen's own listener included; the main-looper handler keeps the
            // callback on the UI thread.
            @Override
            public void onChange(boolean selfChange) {
                ((SwitchPreference) findPreference("pref_accessibility_color_correction_enabled"))
                        .setChecked(Settings.Secure.getInt(mContentResolver,
                                "accessibility_display_daltonizer_enabled", 0) == 1);
            }
        };
        mCorrectionModeObserver = new ContentObserver(
                new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                refreshModeRadios();
            }
        };
        // notifyForDescendants is false, so only the exact setting URI triggers each observer.
        mContentResolver.registerContentObserver(
                Settings.Secure.getUriFor("accessibility_display_daltonizer_enabled"),
                false,
                mCorrectionEnablementObserver);
        mContentResolver.registerContentObserver(
                Settings.Secure.getUriFor("accessibility_display_daltonizer"),
                false,
                mCorrectionModeObserver);
    }

    @Override
    public final void onDestroy() {
        // Both observers are assigned after mContentResolver, so a non-null observer also means
        // the resolver is set.
        if (mCorrectionEnablementObserver != null) {
            mContentResolver.unregisterContentObserver(mCorrectionEnablementObserver);
        }
        if (mCorrectionModeObserver != null) {
            mContentResolver.unregisterContentObserver(mCorrectionModeObserver);
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Restore switch state.
        SwitchPreference colorCorrectionSwitch =
                (SwitchPreference) this.findPreference("pref_accessibility_color_correction_enabled");
        // Repeats the read from onCreatePreferences on every resume, so the switch shows the
        // stored value.
        boolean enableColorCorrection = Settings.Secure.getInt(
                mContentResolver, "accessibility_display_daltonizer_enabled", 0) == 1;
        colorCorrectionSwitch.setChecked(enableColorCorrection);

        refreshModeRadios();
    }

    public final void refreshModeRadios() {
        // Restore mode
        int mode = Settings.Secure.getInt(
                mContentResolver, "accessibility_display_daltonizer", -1);

        // A missing mode reads as -1 and falls to default. Mapping: 12 deuteranomaly, 11
        // protanomaly, 13 tritanomaly, 0 grayscale.
        switch (mode) {
            case 12:
                mHelper.check((RadioButtonPreferenceCompat) findPreference(
                        "pref_accessibility_deuteranomaly_correction"));
                break;
            case 11:
                mHelper.check((RadioButtonPreferenceCompat) findPreference(
                        "pref_accessibility_protanomaly_correction"));
                break;
            case 13:
                mHelper.check((RadioButtonPreferenceCompat) findPreference(
                        "pref_accessibility_tritanomaly_correction"));
                break;
            case 0:
                mHelper.check((RadioButtonPreferenceCompat) findPreference(
                        "pref_accessibility_grayscale_correction"));
                break;
            // Any other value is overwritten with 12. That write fires mCorrectionModeObserver,
            // whose refreshModeRadios call then reads 12, takes case 12 and writes nothing more,
            // so the cycle stops after one pass.
            default:
                // No valid mode has been chosen. Set deuteranomaly as default.
                setColorCorrectionMode(12);
                mHelper.check((RadioButtonPreferenceCompat) findPreference(
                        "pref_accessibility_deuteranomaly_correction"));
                break;
        }
    }

    public final void setColorCorrectionMode(int mode) {
        Log.d(TAG, "setColorCorrectionMode() : mode - " + mode);
        // Only writes the setting; the radios are updated by the mode observer, not here.
        Settings.Secure.putInt(
                mContentResolver, "accessibility_display_daltonizer", mode);
    }
}
