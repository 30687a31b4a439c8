/*
 * Handles the vibration screen's preference changes and its legacy radio selections. The kind code
 * given at construction decides whether each change becomes a settings write or a config call on
 * the owning fragment. Each instance is built with a kind, and initWith then supplies the fragment
 * before the instance is registered as a listener. Both callbacks read the fragment's public
 * fields and call back into it. The radio path records the chosen mode as pending under the
 * fragment's lock, for onPause to persist, and plays that mode's pattern as a preview.
 */
package com.google.android.clockwork.settings.sound;

import android.os.Vibrator;
import android.provider.Settings;

import androidx.preference.Preference;

import com.google.android.clockwork.settings.apps.VibrationModeConfig;
import com.google.android.clockwork.settings.common.RadioButtonPreferenceCompat;
import com.google.android.clockwork.settings.common.RadioGroupPreferenceScreenHelperCompat.OnCheckedChangeListener;

import java.lang.invoke.VarHandle;

// 4. Vibrate for active unlock
// 3. Vibration on/off switch
// 2. Amount of vibration
// 1. Vibrate for rotary input
// 0. Silence when not worn
public final class VibrationPreferenceListener implements Preference.OnPreferenceChangeListener, OnCheckedChangeListener {

    /**
     * Set once by initWith. Every callback dereferences it, so a listener used before initWith
     * fails with a NullPointerException.
     */
    public VibrationSettingsFragment fragment;
    /**
     * Selects the branch taken in onPreferenceChange, using the codes 0 to 4 listed above the
     * class.
     */
    private final byte kind;

    public VibrationPreferenceListener(byte kind) {
        this.kind = kind;
    }

    public final VibrationPreferenceListener initWith(VibrationSettingsFragment fragment) {
        this.fragment = fragment;
        // The fence keeps the fragment store ordered before later stores, such as the one that
        // hands this listener to a preference.
        VarHandle.storeStoreFence();
        return this;
    }

    @Override
    public void onCheckedChanged(RadioButtonPreferenceCompat preference) {
        VibrationSettingsFragment fragment = this.fragment;
        // The entry value holds the decimal intensity constant that onCreatePreferences assigned
        // to each radio button; a non-numeric value throws NumberFormatException.
        int mode = Integer.parseInt(preference.mEntryValue);
        synchronized (fragment.mLock) {
            // Only recorded here; onPause writes it to settings and clears it.
            fragment.mPendingVibrationModeToSave = mode;
        }
        VibrationModeConfig config = fragment.mVibrationModeConfig;
        String pattern = config.getVibrationPatternForMode(mode);
        // The pattern is comma-separated with optional spaces, so "0, 50,100" becomes {0, 50,
        // 100}; repeat index -1 plays it once.
        String[] strs = pattern.split(",\\s*");
        long[] numbers = new long[strs.length];
        for (int i = 0; i < strs.length; i++) {
            numbers[i] = Long.parseLong(strs[i]);
        }
        fragment.mVibrator.vibrate(numbers, -1);
        {
            // The three dependent switches stay hidden while the chosen mode is OFF; each may be
            // null if it was removed from the screen.
            Preference p = fragment.mVibrateForRotaryInputPref;
            if (p != null) {
                p.setVisible(mode != Vibrator.VIBRATION_INTENSITY_OFF);
            }
        }
        {
            Preference p = fragment.mVibrateForActiveUnlockPref;
            if (p != null) {
                p.setVisible(mode != Vibrator.VIBRATION_INTENSITY_OFF);
            }
        }
        {
            Preference p = fragment.mVibrationWatchPreference;
            if (p != null) {
                p.setVisible(mode != Vibrator.VIBRATION_INTENSITY_OFF);
            }
        }
    }

    @Override
    public boolean onPreferenceChange(Preference p, Object newValue) {
        // Kind 2 is set only as the radio listener, so it does not arrive here in the shown code;
        // kind 4 and any other code fall to the default branch.
        switch (kind) {
            case 3: {
                VibrationSettingsFragment fragment = this.fragment;
                boolean enabled = ((Boolean) newValue).booleanValue();
                // While the fragment's content observer is registered, writing VIBRATE_ON also
                // triggers it, and it repeats the refresh done on the next line.
                Settings.System.putInt(
                        fragment.mContentResolver, Settings.System.VIBRATE_ON, (enabled) ? 1 : 0);
                fragment.updateVibrationSeekbarPreference(enabled);
                return true;
            }
            case 1: {
                VibrationSettingsFragment fragment = this.fragment;
                boolean enableTouchVibration = ((Boolean) newValue).booleanValue();
                int haptics_value = enableTouchVibration
                        ? (int)Vibrator.VIBRATION_INTENSITY_HIGH : (int)Vibrator.VIBRATION_INTENSITY_OFF;
                // Returning the write result means a failed write rejects the switch change, so
                // the switch keeps its old state.
                return Settings.System.putInt(
                        fragment.getActivity().getContentResolver(),
                        Settings.System.HARDWARE_HAPTIC_FEEDBACK_INTENSITY,
                        haptics_value);
            }
            case 0: {
                VibrationSettingsFragment fragment = this.fragment;
                boolean muteWhenNotWornEnabled = (boolean) newValue;

                return fragment.mSilenceWhenNotWornConfig.setMuteWhenOffBodyEnabled(
                        muteWhenNotWornEnabled);
            }
            default: {
                VibrationSettingsFragment fragment = this.fragment;
                // Stores 1 or 0 under the same global key that onCreatePreferences reads, with 1
                // as its default.
                return Settings.Global.putInt(
                        fragment.getActivity().getContentResolver(),
                        "wear_vibrate_for_active_unlock",
                        ((Boolean) newValue).booleanValue() ? 1 : 0);
            }
        }
    }
}
