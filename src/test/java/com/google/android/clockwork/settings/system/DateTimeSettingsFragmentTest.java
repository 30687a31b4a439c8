/*
 * Drives the date and time settings screen under Robolectric: each preference click idles the main
 * looper and then reads back the service intent that the click started. The TimeServiceParts rule
 * reads play services' meta-data before each test and clears the time service's process-wide
 * instances after it. Robolectric only records started services and does not run them, so the
 * 24-hour check runs the recorded intent through a TimeService built by hand.
 */
package com.google.android.clockwork.settings.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.clockwork.settings.SettingsScreens;
import com.google.android.clockwork.settings.time.TimeService;
import com.google.android.clockwork.settings.time.TimeServiceParts;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateTimeSettingsFragmentTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Rule public final TimeServiceParts timeServiceParts = new TimeServiceParts();

    /**
     * Clicks the preference, idles the main looper so any work the click posted runs, and returns
     * the next recorded started service; each call takes the next intent off Robolectric's queue,
     * so calls must follow the order of the clicks.
     */
    private Intent click(FragmentActivity activity, String key) {
        SettingsScreens.pref(activity, DateTimeSettingsFragment.class, key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void automaticTimeZoneAnd24HourSwitchesWriteTheirSettings() {
        FragmentActivity activity = SettingsScreens.open(DateTimeSettingsFragment.class, null);

        assertEquals("com.google.android.clockwork.settings.EVALUATE_TIME_SYNCING", click(activity, "pref_autoTime").getAction());
        assertEquals("com.google.android.clockwork.settings.EVALUATE_TIME_ZONE_SYNCING", click(activity, "pref_autoTimeZone").getAction());
        // The default of 0 is returned only when a key was never written, so these checks prove
        // that both switches wrote their key.
        assertEquals(2, Settings.Global.getInt(app.getContentResolver(), "clockwork_auto_time", 0));
        assertEquals(2, Settings.Global.getInt(app.getContentResolver(), "clockwork_auto_time_zone", 0));
        assertTrue(SettingsScreens.pref(activity, DateTimeSettingsFragment.class, "pref_date").isEnabled());

        // The fragment only starts the service, so building TimeService and calling onHandleIntent
        // directly makes the 24-hour write happen on this thread before the check.
        Intent set24 = click(activity, "pref_24HourFormat");
        Robolectric.buildService(TimeService.class, set24).create().get().onHandleIntent(set24);
        assertEquals("24", Settings.System.getString(app.getContentResolver(), "time_12_24"));
    }
}
