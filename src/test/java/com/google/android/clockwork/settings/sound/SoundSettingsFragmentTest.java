/*
 * Robolectric tests for the sound, audio adjustment and vibration screens, checking the Global and
 * System settings each control writes. click presses a preference by key and then idles the main
 * looper, so the write has happened before the assertion. increment walks a view tree and presses
 * the increment button of any inline slider it finds, standing in for a user's tap on the slider.
 * Features, properties and starting values are set before each screen opens, since the screens are
 * built from them.
 */
package com.google.android.clockwork.settings.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.clockwork.common.wearable.wearmaterial.slider.WearInlineSlider;
import com.google.android.clockwork.settings.SettingsScreens;
import com.google.android.clockwork.settings.sound.audioadjustment.AudioAdjustmentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class SoundSettingsFragmentTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    private static void click(FragmentActivity activity, Class<? extends PreferenceFragmentCompat> type, String key) {
        SettingsScreens.pref(activity, type, key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the increment button of the first inline slider on screen. */
    private static void increment(View view) {
        if (view instanceof WearInlineSlider) {
            ((WearInlineSlider) view).increment.performClick();
            return;
        }
        if (view instanceof ViewGroup) {
            // The loop does not stop after a slider is found, so every inline slider in the tree
            // gets one press; the children of a slider are not searched.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                increment(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void soundSwitchesWriteGlobalKeysRingtoneOpensPickerAndAudioAdjustmentWritesSystemKeys() {
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.audio.output", true);
        // The balance slider checked later in audio adjustment is tested with this property set to
        // true.
        ShadowSystemProperties.override("persist.wear_audio_balance_feature_enabled", "true");
        FragmentActivity sound = SettingsScreens.open(SoundSettingsFragment.class, null);

        click(sound, SoundSettingsFragment.class, "pref_screenUnlockSound");
        click(sound, SoundSettingsFragment.class, "pref_chargingSounds");
        // Reading with a default of 1 means the assertion passes only if the click actually stored
        // 0, so each switch must start on and turn off with one click.
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "screen_unlock_sound_enabled", 1));
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "wear_charging_sounds_enabled", 1));

        click(sound, SoundSettingsFragment.class, "pref_watchRingtone");
        // The ringtone row does not change a setting itself; it only starts the system ringtone
        // picker, which the test checks by action.
        assertEquals("android.intent.action.RINGTONE_PICKER", shadowOf(sound).getNextStartedActivity().getAction());

        click(sound, SoundSettingsFragment.class, "pref_audio_adjustment");
        Intent next = shadowOf(sound).getNextStartedActivity();
        // Audio adjustment is its own activity, started by intent from the sound screen and opened
        // here from that intent.
        FragmentActivity adjustment = SettingsScreens.open(next);
        click(adjustment, AudioAdjustmentFragment.class, "pref_monoAudio");
        // One press on each slider shown in the adjustment list follows the mono click, so each
        // slider moves exactly one step.
        increment(SettingsScreens.shown(adjustment, AudioAdjustmentFragment.class).getListView());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "master_mono", 0));
        // One step from 0 must give a balance of 0.1, checked within 0.001 because the value is a
        // float.
        assertEquals(0.1f, Settings.System.getFloat(app.getContentResolver(), "master_balance", 0f), 0.001f);
    }

    @Test
    public void soundScreenOpensOnAWatchWithoutAudioOutput() {
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.audio.output", false);
        FragmentActivity sound = SettingsScreens.open(SoundSettingsFragment.class, null);

        // Without the audio output feature the unlock sound row is never added, so findPreference
        // returns null, yet the screen still opens.
        assertNull(SettingsScreens.shown(sound, SoundSettingsFragment.class).findPreference("pref_screenUnlockSound"));
    }

    @Test
    public void vibrationIntensitySliderWritesSystemIntensity() {
        shadowOf(app.getSystemService(Vibrator.class)).setHasAmplitudeControl(true);
        // Starting from low intensity with amplitude control on, a single increment must reach
        // medium.
        Settings.System.putInt(app.getContentResolver(), Settings.System.RING_VIBRATION_INTENSITY, Vibrator.VIBRATION_INTENSITY_LOW);
        FragmentActivity vibration = SettingsScreens.open(VibrationSettingsFragment.class, null);

        increment(SettingsScreens.shown(vibration, VibrationSettingsFragment.class).getListView());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Vibrator.VIBRATION_INTENSITY_MEDIUM,
                Settings.System.getInt(app.getContentResolver(), Settings.System.RING_VIBRATION_INTENSITY, -1));
    }
}
