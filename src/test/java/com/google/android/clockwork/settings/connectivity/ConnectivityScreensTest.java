/*
 * Robolectric tests for the airplane mode, ultra-wideband and private DNS screens, each opened
 * through SettingsScreens with ShadowCdm installed for the whole class. Each test drives a
 * preference and checks the result in Settings.Global or the system service. Where the screen must
 * react to a change, it runs the follow-on work as well, such as the intent service or a settings
 * change observed on the main looper. findEditText is a depth-first search used to reach the
 * hostname input.
 */
package com.google.android.clockwork.settings.connectivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivitySettingsManager;
import android.os.Looper;
import android.provider.Settings;
import android.uwb.UwbManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.SwitchPreference;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.clockwork.settings.AirplaneModeService;
import com.google.android.clockwork.settings.SettingsScreens;
import com.google.android.clockwork.settings.ShadowCdm;
import com.google.android.clockwork.settings.common.RadioButtonPreferenceCompat;
import com.google.android.clockwork.settings.connectivity.dns.PrivateDnsSettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCdm.class)
public class ConnectivityScreensTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void airplaneSwitchAsksTheServiceWhichTurnsAirplaneModeOn() {
        // The airplane switch does not write the setting itself; it starts AirplaneModeService
        // with the requested state.
        FragmentActivity activity = SettingsScreens.open(AirplaneModeSettingsFragment.class, null);
        SettingsScreens.pref(activity, AirplaneModeSettingsFragment.class, "pref_airplaneMode").performClick();
        Intent request = shadowOf(app).getNextStartedService();
        assertEquals(AirplaneModeService.class.getName(), request.getComponent().getClassName());
        assertTrue(request.getBooleanExtra("isAirplaneModeEnabled", false));

        // Replays the captured intent into a real service instance; idling then lets the screen's
        // observer of the setting update the switch.
        Robolectric.buildIntentService(AirplaneModeService.class, request).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "airplane_mode_on", 0));
        assertTrue(((SwitchPreference) SettingsScreens.pref(activity, AirplaneModeSettingsFragment.class, "pref_airplaneMode")).isChecked());

        SwitchPreference sync = (SwitchPreference) SettingsScreens.pref(activity, AirplaneModeSettingsFragment.class, "pref_airplaneMode_sync");
        // callChangeListener runs the listener the way a user change would and returns whether the
        // change is accepted; the default of 1 means reading 0 proves it was written.
        assertTrue(sync.callChangeListener(false));
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "airplane_mode_sync", 1));
    }

    @Test
    public void uwbSwitchTurnsTheRadioOffAndAirplaneModeLocksIt() {
        // The UWB feature is declared before the screen opens, so the screen is built with it
        // present.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.uwb", true);
        UwbManager uwb = app.getSystemService(UwbManager.class);
        FragmentActivity activity = SettingsScreens.open(UltraWidebandSettingsFragment.class, null);
        SwitchPreference uwbSwitch = (SwitchPreference) SettingsScreens.pref(activity, UltraWidebandSettingsFragment.class, "pref_uwb");
        // The radio is turned on after opening so the click has something to turn off.
        uwb.setUwbEnabled(true);
        uwbSwitch.performClick();
        assertFalse(uwb.isUwbEnabled());

        // Airplane mode is written directly; idling delivers the change to the screen, which then
        // disables the switch and explains why.
        Settings.Global.putInt(app.getContentResolver(), "airplane_mode_on", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(uwbSwitch.isEnabled());
        assertEquals("Unavailable because airplane mode is on",
                SettingsScreens.pref(activity, UltraWidebandSettingsFragment.class, "pref_uwbDescription").getTitle().toString());
    }

    @Test
    public void privateDnsProviderModeStoresAValidHostnameOnly() {
        // Provider mode is set before opening so the provider radio starts checked.
        ConnectivitySettingsManager.setPrivateDnsMode(app, ConnectivitySettingsManager.PRIVATE_DNS_MODE_PROVIDER_HOSTNAME);
        FragmentActivity activity = SettingsScreens.open(PrivateDnsSettingsFragment.class, null);
        assertTrue(((RadioButtonPreferenceCompat) SettingsScreens.pref(activity, PrivateDnsSettingsFragment.class, "pref_private_dns_mode_provider")).isChecked());

        SettingsScreens.pref(activity, PrivateDnsSettingsFragment.class, "pref_private_dns_hostname").performClick();
        // The hostname editor is searched for across the whole window, starting from the decor
        // view.
        EditText input = findEditText(activity.getWindow().getDecorView());
        assertEquals(View.VISIBLE, input.getVisibility());
        // "bad host!" is not a valid hostname, so Done must leave the specifier unset.
        input.setText("bad host!");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, Settings.Global.getString(app.getContentResolver(), "private_dns_specifier"));
        // A valid hostname is stored as soon as Done is handled, with no idle needed.
        input.setText("dns.example.com");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("dns.example.com", Settings.Global.getString(app.getContentResolver(), "private_dns_specifier"));

        // Choosing off also removes the hostname preference, so looking it up returns null.
        SettingsScreens.pref(activity, PrivateDnsSettingsFragment.class, "pref_private_dns_mode_off").performClick();
        assertEquals("off", Settings.Global.getString(app.getContentResolver(), "private_dns_mode"));
        assertEquals(null, SettingsScreens.pref(activity, PrivateDnsSettingsFragment.class, "pref_private_dns_hostname"));
    }

    /**
     * Returns the first EditText in depth-first order, the root included, or null if there is
     * none; the loop condition checks ViewGroup on each pass, so a leaf view skips the loop.
     */
    static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
