/*
 * Clicks gesture settings rows and checks the Global keys and Wear mode state they change. The
 * one-handed test installs its own GestureInputManagerWrapper through a static test hook. The
 * After method clears that hook so the wrapper does not carry over into later tests.
 */
package com.google.android.clockwork.settings.gestures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.clockwork.settings.SettingsScreens;
import com.google.wear.Sdk;
import com.google.wear.input.GestureInputManager;
import com.google.wear.modes.ModeManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GesturesSettingsFragmentTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final ContentResolver resolver = app.getContentResolver();

    @After
    public void restoreWrapper() {
        GestureInputManagerWrapper.setWrapperForTesting(null);
    }

    private void click(FragmentActivity activity, Class<? extends androidx.preference.PreferenceFragmentCompat> screen, String key) {
        SettingsScreens.pref(activity, screen, key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void togglesWriteTheirKeys() {
        FragmentActivity activity = SettingsScreens.open(GesturesSettingsFragment.class, null);
        click(activity, GesturesSettingsFragment.class, "pref_screenshot");
        click(activity, GesturesSettingsFragment.class, "pref_touchAndHoldWatchFace");
        // The touch-and-hold switch writes nothing until its dialog is confirmed, so the key still
        // reads 1 at this point.
        assertEquals(1, Settings.Global.getInt(resolver, "gesture_touch_and_hold_watchface_enabled", 1));
        // Clicks OK in the dialog tagged with the toggle preference's class name, and only then is
        // 0 written.
        SettingsScreens.clickDialogButton(activity, TouchAndHoldWatchFaceTogglePreference.class.getName(), "OK");
        click(activity, GesturesSettingsFragment.class, "pref_tiltToWake");

        assertEquals(0, Settings.Global.getInt(resolver, "screenshot_enabled", 1));
        assertEquals(0, Settings.Global.getInt(resolver, "gesture_touch_and_hold_watchface_enabled", 1));
        // Tilt-to-wake is kept in the Wear ModeManager, not in Settings.
        assertFalse(Sdk.getWearManager(app, ModeManager.class).getTiltToWake().isConfigured());
    }

    @Test
    public void oneHandedGesturesWriteActionAndHintPeriod() {
        // The gesture detection feature and a wrapper backed by a real GestureInputManager are set
        // up before the one-handed screen opens.
        shadowOf(app.getPackageManager()).setSystemFeature(GestureInputManager.FEATURE_GESTURE_DETECTION, true);
        GestureInputManagerWrapperImpl wrapper = new GestureInputManagerWrapperImpl();
        wrapper.gestureInputManager = new GestureInputManager(app);
        GestureInputManagerWrapper.setWrapperForTesting(wrapper);

        FragmentActivity activity = SettingsScreens.open(OneHandedGesturesSettingsFragment.class, null);
        click(activity, OneHandedGesturesSettingsFragment.class, "pref_oneHandedGestures_primaryAction");
        click(activity, OneHandedGesturesSettingsFragment.class, "pref_oneHandedGestures_hintsCadence_weekly");

        // Turning the primary action on writes 1, and the weekly hint cadence writes a period of 7
        // days.
        assertEquals(1, Settings.Global.getInt(resolver, "gesture_primary_action_user_preference", 0));
        assertEquals(7, Settings.Global.getInt(resolver, "gesture_hint_period_days", 0));
    }
}
