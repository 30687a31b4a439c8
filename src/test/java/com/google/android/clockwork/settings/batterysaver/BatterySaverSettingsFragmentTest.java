/*
 * Checks the battery saver screens in the settings host. The battery screen leads to the saver
 * settings, whose two switches turn on the Wear battery saver mode and automatic saving, and a
 * custom saver row stays once saver mode is on. The saver switch is off and disabled while the
 * watch charges. Saver state is read through the Wear SDK's ModeManager and through
 * Settings.Global. Inputs are written before a screen opens, except in the custom-page test, which
 * changes the mode setting while the screen is shown to check that the row survives the change.
 */
package com.google.android.clockwork.settings.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.TwoStatePreference;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.clockwork.settings.SettingsScreens;
import com.google.android.clockwork.settings.system.BatterySaverFragment;
import com.google.wear.Sdk;
import com.google.wear.modes.ModeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverSettingsFragmentTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void batteryScreenOpensSaverSettingsWhoseSwitchesTurnSaverOnAndWriteAutoLevel() {
        // The trigger level set here becomes part of the auto switch's title: 15 gives "Turn on at
        // 15%".
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.LOW_POWER_MODE_TRIGGER_LEVEL, 15);
        FragmentActivity battery = SettingsScreens.open(BatterySaverFragment.class, null);
        SettingsScreens.pref(battery, BatterySaverFragment.class, "pref_batterySaverSettings").performClick();
        // The battery screen's row starts the saver settings in a new host activity, which is
        // opened below from the recorded intent.
        Intent next = shadowOf(battery).getNextStartedActivity();

        FragmentActivity saver = SettingsScreens.open(next);
        assertEquals("Turn on at 15%",
                SettingsScreens.pref(saver, BatterySaverSettingsFragment.class, "pref_wearAutoBsmOn").getTitle().toString());

        SettingsScreens.pref(saver, BatterySaverSettingsFragment.class, "pref_wearBatterySaverModeToggle").performClick();
        SettingsScreens.pref(saver, BatterySaverSettingsFragment.class, "pref_wearAutoBsmOn").performClick();
        // Runs any work the two clicks posted to the main looper before the results are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The toggle raised the mode's active level from off to 1.
        assertEquals(1, Sdk.getWearManager(app, ModeManager.class).getBatterySaverMode().getActiveLevel());
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), Settings.Global.AUTOMATIC_POWER_SAVE_MODE, 0));
    }

    @Test
    public void customSaverPageKeepsShowingWhenSaverTurnsOn() {
        // Registers a resolvable activity for the OEM battery saver action. The battery screen's
        // custom saver row is asserted against this.
        ResolveInfo custom = new ResolveInfo();
        custom.activityInfo = new ActivityInfo();
        custom.activityInfo.packageName = "com.example.oem";
        custom.activityInfo.name = "Saver";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.google.android.apps.wearable.oem.BATTERYSAVER"), custom);
        FragmentActivity battery = SettingsScreens.open(BatterySaverFragment.class, null);

        // Turns saver mode on while the battery screen is shown, and the idle below lets the
        // screen handle the change before the row is read.
        Settings.Global.putInt(app.getContentResolver(), "battery_saver_mode", 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Battery saver",
                SettingsScreens.pref(battery, BatterySaverFragment.class, "pref_customBatterySaver").getTitle().toString());
    }

    @Test
    public void whileChargingTheSaverSwitchIsOffAndDisabled() {
        // The configured level is 1 before the screen opens, so the unchecked toggle asserted
        // below comes from charging and not from saver being unset.
        Sdk.getWearManager(app, ModeManager.class).getBatterySaverMode().setConfiguredLevel(1);
        // Sticky, so the screen's battery-change registration receives the USB-plugged state at
        // once without a later broadcast.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        FragmentActivity saver = SettingsScreens.open(BatterySaverSettingsFragment.class, null);

        TwoStatePreference toggle = (TwoStatePreference) SettingsScreens.pref(saver, BatterySaverSettingsFragment.class, "pref_wearBatterySaverModeToggle");
        // While the watch charges, the switch can be neither used nor shown as on, even though a
        // saver level is configured.
        assertFalse(toggle.isEnabled());
        assertFalse(toggle.isChecked());
    }
}
