/*
 * Binds one vibration-intensity setting in Settings.System to either a switch or an inline slider
 * preference, and plays a sample vibration on request. updateUi reads the stored intensity, or the
 * vibrator's default for the usage when none is stored, and turns it into a checked state or a
 * slider position. onPreferenceChange does the reverse: it maps the new UI value to an intensity
 * from 0 to 3 and writes it through updateIntensity. updateUi, updateIntensity and playPreview
 * read mContext, so it must be set before they run. mPreference must be a SwitchPreference when
 * mForceToggleUi is set or mLevels is 1, and a WearInlineSliderPreference otherwise.
 */
package com.google.android.clockwork.settings.vibration;

import android.content.Context;
import android.icu.number.NumberFormatter;
import android.icu.number.Precision;
import android.icu.util.MeasureUnit;
import android.net.Uri;
import android.os.Handler;
import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearInlineSliderPreference;

import java.util.Locale;

public class VibrationSetting implements Preference.OnPreferenceChangeListener, WearInlineSliderPreference.LimitReachedListener {
    public Context mContext;
    public final VibrationIntensityAndSliderMapper mSliderIntensityMapper;
    public final String mSettingsKey;
    public final byte mVibratorUsage;
    public final int mTitleResId;
    public final int mAvailabilityResId;
    /**
     * Number of slider steps above zero; 1 shows a switch, and the slider paths accept only 2 or
     * 3.
     */
    public int mLevels;
    public final boolean mForceToggleUi;
    /**
     * Highest intensity this class writes: a switch turned on stores it, and the top slider
     * position maps to it.
     */
    public final byte mMaxSetting;
    public final Handler mHandler;
    public final Vibrator mVibrator;
    public final Uri mSettingsUri;
    public Preference mPreference;
    public final VibrationEffect mSampleVibrationEffect;
    /**
     * Plays the sample effect under this setting's usage; the flags let it play despite the
     * interruption policy and make the vibrator re-read its settings, so a value just written is
     * the one felt.
     */
    final Runnable mPreviewVibrationRunnable;
    public VibrationSetting.Injector mInjector = new VibrationSetting.Injector();

    public VibrationSetting(
            Vibrator vibrator,
            Handler handler,
            VibrationIntensityAndSliderMapper sliderToIntensity,
            String settingsKey,
            int vibratorUsage,
            int titleResId,
            int availabilityControlResId,
            boolean forceToggleUi,
            VibrationEffect sampleVibrationEffect) {
        mVibrator = vibrator;
        mHandler = handler;
        mSliderIntensityMapper = sliderToIntensity;
        mSettingsKey = settingsKey;
        mVibratorUsage = (byte) vibratorUsage;
        mTitleResId = titleResId;
        mAvailabilityResId = availabilityControlResId;
        mForceToggleUi = forceToggleUi;
        mMaxSetting = 3;
        mSampleVibrationEffect = sampleVibrationEffect;
        mSettingsUri = Settings.System.getUriFor(settingsKey);
        mPreviewVibrationRunnable = () -> {
            mVibrator.vibrate(
                    mSampleVibrationEffect,
                    new VibrationAttributes.Builder()
                            .setUsage(mVibratorUsage)
                            .setFlags(VibrationAttributes.FLAG_INVALIDATE_SETTINGS_CACHE
                                    | VibrationAttributes.FLAG_BYPASS_INTERRUPTION_POLICY)
                            .build());
        };
    }

    /**
     * Turns a slider position into a localized whole-number percentage of mLevels; for example
     * progress 1 of 3 gives 33.33, which rounds to 33 and formats as 33%.
     */
    public final String getSliderStateDescription(int progress) {
        float percentage = Math.round(progress * 100f / mLevels);
        return NumberFormatter.withLocale(Locale.getDefault()).unit(MeasureUnit.PERCENT)
                .precision(Precision.integer())
                .format(percentage).toString();
    }

    @Override
    public final void onInlineSliderMaxValueRepeated() {
        playPreview();
    }

    public void setInjector(VibrationSetting.Injector injector) {
        mInjector = injector;
    }

    public final void playPreview() {
        if (mVibrator == null) {
            return;
        }

        // Drops a preview still waiting and stops the one playing for this usage, so rapid calls
        // give a single fresh vibration.
        mHandler.removeCallbacks(mPreviewVibrationRunnable);
        mVibrator.cancel(mVibratorUsage);

        // Reads the value just stored, or the vibrator's default for this usage if nothing is
        // stored.
        int intensity = Settings.System.getInt(
                mContext.getContentResolver(),
                mSettingsKey,
                mVibrator.getDefaultVibrationIntensity(mVibratorUsage)
        );
        // Intensity 0 means off, so no sample is played; a further call within the 100 ms delay
        // removes this one before it runs.
        if (intensity != 0) {
            mHandler.postDelayed(mPreviewVibrationRunnable, 100);
        }
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        int intensity;
        // A switch hands over a Boolean: on stores mMaxSetting, off stores 0.
        if (mForceToggleUi || mLevels == 1) {
            intensity = (Boolean) newValue ? mMaxSetting : 0;
        } else {
            // A slider hands over a Float position, truncated to an int.
            int progress = ((Float) newValue).intValue();
            VibrationIntensityAndSliderMapper sliderMapper =
                    mSliderIntensityMapper;
            int mappedIntensity;
            // With two levels the top position stores 3 and the middle one stores 2 or 1 depending
            // on the mapper's flag; for example progress 1 with the flag set stores 2.
            if (mLevels == 2) {
                switch (progress) {
                    case 2:
                        mappedIntensity = 3;
                        break;
                    case 1:
                        mappedIntensity =
                                sliderMapper.mUsesMediumIntensityForTwoLevelMiddleSetting
                                        ? 2
                                        : 1;
                        break;
                    case 0:
                        mappedIntensity = 0;
                        break;
                    default:
                        Log.e("VibrationSetting", "Bad slider value for levels=2: " + progress);
                        // Returning false rejects the change, so the preference keeps its old
                        // value.
                        return false;
                }
            } else if (mLevels == 3) {
                switch (progress) {
                    case 3:
                        mappedIntensity = 3;
                        break;
                    case 2:
                        mappedIntensity = 2;
                        break;
                    case 1:
                        mappedIntensity = 1;
                        break;
                    case 0:
                        mappedIntensity = 0;
                        break;
                    default:
                        Log.e("VibrationSetting", "Bad slider value for levels=3: " + progress);
                        return false;
                }
            } else {
                Log.e("VibrationSetting", "Slider levels should in (1, 3]. Found " + mLevels);
                return false;
            }
            intensity = mappedIntensity;
            updateIntensity(intensity);
            WearInlineSliderPreference sliderPreference =
                    (WearInlineSliderPreference) preference;
            // Refreshes the state description for the new position; for example progress 2 of 2
            // reads as 100%.
            sliderPreference.setProgressStateDescription(getSliderStateDescription(progress));
            return true;
        }
        updateIntensity(intensity);
        return true;
    }

    public final void updateIntensity(int intensity) {
        Settings.System.putInt(mContext.getContentResolver(), mSettingsKey, intensity);

        // Storing a nonzero haptic feedback intensity also turns the separate enabled flag on;
        // storing 0 leaves that flag as it was.
        if (intensity != 0
                && "haptic_feedback_intensity".equals(mSettingsKey)) {
            Settings.System.putInt(
                    mContext.getContentResolver(), "haptic_feedback_enabled", 1);
        }
    }

    /** Follows the screen's vibration switch: the control is usable only while it is on. */
    public final void applyFromGlobalToggle(boolean enabled) {
        updateUi(enabled);
    }

    public final void updateUi(boolean available) {
        if (mContext == null) {
            return;
        }

        // With no listener attached, changes made while unavailable are not stored.
        mPreference.setOnPreferenceChangeListener(available ? this : null);

        int defaultIntensity = mVibrator.getDefaultVibrationIntensity(mVibratorUsage);
        int currentIntensity =
                Settings.System.getInt(mContext.getContentResolver(), mSettingsKey,
                        defaultIntensity);
        boolean asSwitch = mForceToggleUi || mLevels == 1;
        if (asSwitch) {
            SwitchPreference preference = (SwitchPreference) mPreference;
            // An unavailable switch is shown off even when a nonzero intensity is stored; the
            // stored value itself is untouched.
            boolean on = available && (currentIntensity != 0);
            preference.setChecked(on);
        } else {
            WearInlineSliderPreference sliderPreference =
                    (WearInlineSliderPreference) mPreference;
            // Max-value previews follow the same availability as value changes.
            sliderPreference.limitReachedListener = available ? this : null;

            int progress;
            if (available) {
                int levels = mLevels;
                // Maps the stored intensity to a slider position for the current level count.
                switch (currentIntensity) {
                    // For example with two levels, stored 3 gives position 2, stored 2 gives 1 and
                    // stored 1 also gives 1.
                    case 3:
                        progress = levels;
                        break;
                    case 2:
                        if (levels == 2) {
                            progress = 1;
                        } else if (levels == 3) {
                            progress = 2;
                        } else {
                            Log.e("VibrationSetting", "Bad levels value for MEDIUM intensity: " + levels);
                            // Both error cases return here without changing the slider position,
                            // its description or its enabled state.
                            return;
                        }
                        break;
                    case 1:
                        progress = 1;
                        break;
                    case 0:
                        progress = 0;
                        break;
                    default:
                        Log.e("VibrationSetting", "Bad intensity value: " + currentIntensity);
                        return;
                }
            } else {
                // An unavailable slider sits at 0 while the stored intensity is kept.
                progress = 0;
            }
            sliderPreference.setValueInternal(true, progress);
            sliderPreference.setProgressStateDescription(getSliderStateDescription(progress));
        }
        mPreference.setEnabled(available);
    }

    static class Injector {}
}
