/*
 * Covers the display settings screen: the row titles, the screen-timeout chooser, the always-on
 * switch and the text size screen. open seeds the settings and package manager entries that the
 * theme row depends on, then opens the screen. The timeout chooser is a WearAlertDialog fragment.
 * Tests find a choice by its label with find, climb up to the WearChipButton that holds that label
 * and click it. lastDialog fetches the dialog fragment that comes last in the list, which after a
 * long timeout is picked is the confirmation warning.
 */
package com.google.android.clockwork.settings.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton;
import com.google.android.clockwork.settings.SettingsScreens;
import com.google.wear.Sdk;
import com.google.wear.modes.ModeManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplaySettingsFragmentTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    private FragmentActivity open() {
        // A system theme picker in the sysui package, with theme overlays set, keeps the theme row.
        Settings.Global.putString(app.getContentResolver(), "clockwork_sysui_package", "com.example.sysui");
        Settings.Secure.putString(app.getContentResolver(), "theme_customization_overlay_packages", "{\"a\":\"b\"}");
        // Registers the theme activity for the explicit SYSTEM_THEME_SETTINGS intent, aimed at the
        // same package that the global setting names.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.sysui";
        info.activityInfo.name = "Themes";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.google.android.clockwork.sysui.SYSTEM_THEME_SETTINGS").setPackage("com.example.sysui"), info);
        return SettingsScreens.open(DisplaySettingsFragment.class, null);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text. A view is
     * checked before its children, and children go in index order; returns null when nothing
     * matches.
     */
    private static View find(View view, CharSequence text) {
        if (view instanceof TextView && text.toString().equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsRowsAndTimeoutChoiceWritesSystemSetting() {
        FragmentActivity activity = open();
        for (String[] row : new String[][] {{"pref_brightness", "Brightness"}, {"pref_alwaysOnScreen", "Always-on screen"},
                {"pref_screenTimeout", "Screen timeout"}, {"pref_watchface", "Change watch face"},
                {"pref_fontSize", "Text size"}, {"pref_colorTheme", "Color theme"}}) {
            // Each key's row title must match, including the theme row that open makes available.
            assertEquals(row[1], SettingsScreens.pref(activity, DisplaySettingsFragment.class, row[0]).getTitle().toString());
        }

        SettingsScreens.pref(activity, DisplaySettingsFragment.class, "pref_screenTimeout").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the last WearAlertDialog among the fragments, so when several are present the one
        // listed last wins.
        WearAlertDialog dialog = null;
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof WearAlertDialog) {
                dialog = (WearAlertDialog) f;
            }
        }
        assertNotNull(dialog);
        Dialog shown = dialog.getDialog();
        View chip = find(shown.getWindow().getDecorView(), "15 seconds (default)");
        // The label is a TextView inside the chip, so the loop climbs parents up to the
        // WearChipButton and clicks that.
        while (!(chip instanceof WearChipButton)) {
            chip = (View) chip.getParent();
        }
        chip.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The 15-second choice is written as 15000 milliseconds.
        assertEquals(15000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
    }

    @Test
    public void turningAlwaysOnOffBroadcastsAmbientDisabled() {
        // Ambient mode starts configured, so the click turns it off.
        Sdk.getWearManager(app, ModeManager.class).getAmbientMode().setConfigured(true);
        FragmentActivity activity = open();

        SettingsScreens.pref(activity, DisplaySettingsFragment.class, "pref_alwaysOnScreen").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Takes the first broadcast with the sync action out of everything the app sent;
        // orElseThrow fails the test if none was sent.
        Intent sent = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.google.android.clockwork.settings.SYNC_AMBIENT_DISABLED".equals(i.getAction()))
                .findFirst().orElseThrow();
        assertTrue(sent.getBooleanExtra("ambient_disabled", false));
        assertFalse(Sdk.getWearManager(app, ModeManager.class).getAmbientMode().isConfigured());
    }

    @Test
    public void textSizeRowOpensSizesWhoseChoiceSetsTheFontScale() {
        FragmentActivity display = open();
        SettingsScreens.pref(display, DisplaySettingsFragment.class, "pref_fontSize").performClick();
        // The font size row starts a new activity, which is opened from the intent it started.
        FragmentActivity sizes = SettingsScreens.open(shadowOf(display).getNextStartedActivity());

        SettingsScreens.pref(sizes, DisplaySizeAndFontSizeFragment.class, "pref_fontSize_2").performClick();

        // Choosing pref_fontSize_2 stores a FONT_SCALE of 1.15, and the 0.001 tolerance absorbs
        // float rounding.
        assertEquals(1.15f, Settings.System.getFloat(app.getContentResolver(), Settings.System.FONT_SCALE, 0f), 0.001f);
    }

    /**
     * Walks the tree the same way as find but matches content descriptions. A view with no
     * description compares as the text "null" through String.valueOf.
     */
    private static View findByDescription(View view, String description) {
        if (description.equals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByDescription(((ViewGroup) view).getChildAt(i), description);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the WearAlertDialog that comes last in the fragment manager's list, or null if there
     * is none.
     */
    private static WearAlertDialog lastDialog(FragmentActivity activity) {
        WearAlertDialog last = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WearAlertDialog) {
                last = (WearAlertDialog) f;
            }
        }
        return last;
    }

    @Test
    public void timeoutLongerThanTheDefaultIsWrittenOnlyAfterTheWarningIsConfirmed() {
        FragmentActivity activity = open();
        SettingsScreens.pref(activity, DisplaySettingsFragment.class, "pref_screenTimeout").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View chip = find(lastDialog(activity).getDialog().getWindow().getDecorView(), "30 seconds");
        while (!(chip instanceof WearChipButton)) {
            chip = (View) chip.getParent();
        }
        chip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking 30 seconds writes nothing yet; the setting is unset, so the read falls back to
        // 0.
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));

        WearAlertDialog warning = lastDialog(activity);
        // The warning names the chosen timeout in its title.
        assertEquals("Use 30 seconds?", warning.builder.alertDialogTitle.toString());
        // Finds the OK button by its content description, the platform's OK string. Confirming
        // then writes 30000 ms.
        findByDescription(warning.getDialog().getWindow().getDecorView(), app.getString(android.R.string.ok)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(30000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
    }

    @Test
    public void pickingAnotherTimeoutUnchecksTheCurrentOne() {
        // Starting at 15000 ms makes the 15-second chip the checked one when the list opens.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000);
        FragmentActivity activity = open();
        SettingsScreens.pref(activity, DisplaySettingsFragment.class, "pref_screenTimeout").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View list = lastDialog(activity).getDialog().getWindow().getDecorView();
        View current = find(list, "15 seconds (default)");
        while (!(current instanceof WearChipButton)) {
            current = (View) current.getParent();
        }
        View chip = find(list, "30 seconds");
        while (!(chip instanceof WearChipButton)) {
            chip = (View) chip.getParent();
        }
        assertTrue(((WearChipButton) current).isChecked());

        chip.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only one chip stays checked: the new pick becomes checked and the old one is cleared.
        assertTrue(((WearChipButton) chip).isChecked());
        assertFalse(((WearChipButton) current).isChecked());
    }
}
