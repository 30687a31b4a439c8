package com.google.android.clockwork.settings.apps;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.os.Vibrator;

import com.google.android.apps.wearable.settings.R;

/**
 * The vibration patterns of the vibration levels. Readers and writers of the stored pattern
 * (Settings.Global "default_vibration") hold {@link #mLock}.
 */
public class VibrationModeConfig {
    public Object mLock;
    public Resources mResources;
    public ContentResolver mResolver;

    /**
     * The pattern ("delay, on, off, ..." in ms) for a vibration intensity: high is the double
     * pattern, medium the long one, low the default one; off vibrates for no time.
     */
    public String getVibrationPatternForMode(int mode) {
        switch (mode) {
            case Vibrator.VIBRATION_INTENSITY_HIGH:
                return mResources.getString(R.string.config_default_vibration_double);
            case Vibrator.VIBRATION_INTENSITY_MEDIUM:
                return mResources.getString(R.string.config_default_vibration_long);
            case Vibrator.VIBRATION_INTENSITY_LOW:
                return mResources.getString(R.string.config_default_vibration);
            default:
                return "0";
        }
    }
}
