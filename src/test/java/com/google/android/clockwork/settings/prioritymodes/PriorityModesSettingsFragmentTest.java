/*
 * Robolectric test that drives each priority mode from the modes list through to the wear
 * ModeManager. openFromModes opens a fresh list, clicks one row and opens the activity that click
 * asked to start as a new screen. toggle then clicks a switch on that screen and runs the main
 * looper, so assertions see the click's effects. A single ModeManager taken from the application
 * is read after each toggle to check that the mode is set.
 */
package com.google.android.clockwork.settings.prioritymodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.clockwork.settings.SettingsScreens;
import com.google.wear.Sdk;
import com.google.wear.modes.ModeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriorityModesSettingsFragmentTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Builds a new list activity on each call, so every mode screen is reached from a fresh list
     * and not from one left over from an earlier step.
     */
    private FragmentActivity openFromModes(String row) {
        FragmentActivity modes = SettingsScreens.open(PriorityModesSettingsFragment.class, null);
        SettingsScreens.pref(modes, PriorityModesSettingsFragment.class, row).performClick();
        // The row starts its screen by intent rather than by swapping fragments, so the test takes
        // that intent and opens it itself.
        Intent next = shadowOf(modes).getNextStartedActivity();
        FragmentActivity screen = SettingsScreens.open(next);
        return screen;
    }

    private void toggle(FragmentActivity screen, Class<? extends PreferenceFragmentCompat> type, String key) {
        SettingsScreens.pref(screen, type, key).performClick();
        // Idling the main looper runs work the click posted, so the ModeManager state and switch
        // title checked next already reflect the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void modeSwitchesTurnTheirModesOnAndOff() {
        ModeManager modes = Sdk.getWearManager(app, ModeManager.class);
        // The list names each mode; the Do Not Disturb row does not say whether it is on.
        FragmentActivity list = SettingsScreens.open(PriorityModesSettingsFragment.class, null);
        assertEquals("Do not disturb", SettingsScreens.pref(list, PriorityModesSettingsFragment.class,
                "pref_priorityDoNotDisturb").getTitle().toString());

        FragmentActivity dnd = openFromModes("pref_priorityDoNotDisturb");
        toggle(dnd, DoNotDisturbModeSettingsFragment.class, "pref_doNotDisturbSwitch");
        assertTrue(modes.getDoNotDisturbMode().isConfigured());
        // The switch title changes with the state it shows, unlike the list row above, which keeps
        // only the mode's name.
        assertEquals("Do not disturb on",
                SettingsScreens.pref(dnd, DoNotDisturbModeSettingsFragment.class, "pref_doNotDisturbSwitch").getTitle().toString());

        FragmentActivity bedtime = openFromModes("pref_priorityBedtimeMode");
        toggle(bedtime, BedtimeModeSettingsFragment.class, "pref_bedtimeModeSwitch");
        assertTrue(modes.getBedtimeMode().isConfigured());

        FragmentActivity theater = openFromModes("pref_priorityTheaterMode");
        toggle(theater, TheaterModeSettingsFragment.class, "pref_theaterModeSwitch");
        assertTrue(modes.getTheaterMode().isConfigured());
        // A second click on the same switch must turn theater mode back off, which shows the
        // switch toggles and does not only enable.
        toggle(theater, TheaterModeSettingsFragment.class, "pref_theaterModeSwitch");
        assertEquals(false, modes.getTheaterMode().isConfigured());
    }
}
