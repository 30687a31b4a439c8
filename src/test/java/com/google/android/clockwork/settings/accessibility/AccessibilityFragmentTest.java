/*
 * Walks four accessibility screens as a user would and checks the system setting each preference
 * change writes. Each screen is opened from the accessibility list by tapping its row and opening
 * the activity that tap starts. click idles the main looper after each tap, so dialogs and started
 * activities are recorded before the next step. All four screens run in one test, so settings
 * written on earlier screens stay in place while later ones run.
 */
package com.google.android.clockwork.settings.accessibility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.SettingsScreens;
import com.google.android.clockwork.settings.accessibility.vibrationwatch.VibrationWatchFragment;
import com.google.android.clockwork.settings.display.ColorCorrectionFragment;
import com.google.android.clockwork.settings.display.magnification.MagnificationSettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityFragmentTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Taps the preference with that key in the shown fragment, then runs any work the tap posted.
     */
    private static void click(FragmentActivity activity, Class<? extends PreferenceFragmentCompat> type, String key) {
        SettingsScreens.pref(activity, type, key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens an accessibility row's screen the way a tap does. */
    private static FragmentActivity openRow(String key) {
        // Each call opens a fresh accessibility list, so the started activity read below can only
        // come from this row's tap.
        FragmentActivity accessibility = SettingsScreens.open(AccessibilityFragment.class, null);
        click(accessibility, AccessibilityFragment.class, key);
        // The row's tap starts a settings-host intent, and opening it shows that row's fragment.
        return SettingsScreens.open(shadowOf(accessibility).getNextStartedActivity());
    }

    @Test
    public void accessibilityScreensWriteTheirKeys() {
        FragmentActivity talkback = openRow("pref_accessibility_talkback");
        click(talkback, TalkbackFragment.class, "pref_accessibility_triple_press_gesture");
        // The triple-press gesture asks for confirmation in a dialog, and the setting is written
        // only after the dialog is accepted.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.talkback_dialog_button_accept).performClick();
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "wear_accessibility_gesture_enabled", 0));

        FragmentActivity color = openRow("pref_accessibility_color_correction");
        click(color, ColorCorrectionFragment.class, "pref_accessibility_color_correction_enabled");
        // Turns correction on, then picks the tritanomaly option, which stores the daltonizer
        // value asserted below.
        click(color, ColorCorrectionFragment.class, "pref_accessibility_tritanomaly_correction");
        assertEquals(1, Settings.Secure.getInt(app.getContentResolver(), "accessibility_display_daltonizer_enabled", 0));
        assertEquals(13, Settings.Secure.getInt(app.getContentResolver(), "accessibility_display_daltonizer", 0));

        FragmentActivity magnification = openRow("pref_accessibility_magnification_screen");
        click(magnification, MagnificationSettingsFragment.class, "pref_accessibility_magnification");
        assertEquals(1, Settings.Secure.getInt(app.getContentResolver(), "accessibility_display_magnification_enabled", 0));

        FragmentActivity watch = openRow("pref_accessibility_vibration_watch");
        click(watch, VibrationWatchFragment.class, "pref_vibration_watch_switch");
        // The switch turns the watch on, and choosing terse stores type 1.
        click(watch, VibrationWatchFragment.class, "pref_vibration_watch_type_terse");
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "a11y_vibration_watch_enabled", 0));
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "a11y_vibration_watch_type", 0));
    }
}
