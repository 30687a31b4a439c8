/*
 * Exercises the developer option screens by clicking rows and reading back the Settings.Global,
 * System and Secure values those clicks write. The SystemServiceCalls rule lets a test put its own
 * implementation of a system service interface under a service name; the wireless debugging test
 * uses it for the adb service and then drives the screen with a broadcast. Each click is followed
 * by draining the main looper, so writes, dialogs and broadcasts finish before the assertions.
 */
package com.google.android.clockwork.settings.developer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.debug.IAdbManager;
import android.debug.PairDevice;
import android.os.Binder;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.clockwork.settings.SettingsScreens;

import com.google.android.clockwork.settings.SystemServiceCalls;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DeveloperOptionsFragmentTest {
    @Rule public final SystemServiceCalls services = new SystemServiceCalls();
    private final Application app = ApplicationProvider.getApplicationContext();
    private final ContentResolver resolver = app.getContentResolver();

    /**
     * Clicks one row on the given screen, then drains the main looper so the row's writes and
     * anything it posts are done before the caller checks settings.
     */
    private static void click(FragmentActivity activity, Class<? extends PreferenceFragmentCompat> screen, String key) {
        SettingsScreens.pref(activity, screen, key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchesWriteAdbTouchesPointerAndOverlayKeys() {
        // Development settings are switched on first. The adb, touches and pointer switches start
        // off, so one click turns each of them to 1.
        Settings.Global.putInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        FragmentActivity activity = SettingsScreens.open(DeveloperOptionsFragment.class, null);
        click(activity, DeveloperOptionsFragment.class, "pref_adbDebugging");
        click(activity, DeveloperOptionsFragment.class, "pref_showTouches");
        click(activity, DeveloperOptionsFragment.class, "pref_pointerLocation");

        assertEquals(1, Settings.Global.getInt(resolver, Settings.Global.ADB_ENABLED, 0));
        assertEquals(1, Settings.System.getInt(resolver, "show_touches", 0));
        assertEquals(1, Settings.System.getInt(resolver, "pointer_location", 0));

        // The overlay switch sits on its own screen and writes a Secure key.
        FragmentActivity overlay = SettingsScreens.open(SystemStateOverlayFragment.class, null);
        click(overlay, SystemStateOverlayFragment.class, "pref_system_state_overlay");
        assertEquals(1, Settings.Secure.getInt(resolver, "SYSTEM_STATE_DISPLAY_SETTING_KEY", 0));
    }

    @Test
    public void offSwitchTurnsDependentSwitchesOff() {
        // Development settings are left off here, and just opening the screen sets show_touches
        // back to 0. Reading with a default of 1 makes the check fail if the key were deleted
        // rather than written as 0.
        Settings.System.putInt(resolver, "show_touches", 1);
        SettingsScreens.open(DeveloperOptionsFragment.class, null);
        assertEquals(0, Settings.System.getInt(resolver, "show_touches", 1));
    }

    @Test
    public void customDpiWidthTooLargeForADensityLeavesTheDensityAlone() {
        FragmentActivity activity = SettingsScreens.open(DpiSettingsFragment.class, null);
        DpiSettingsFragment dpi = SettingsScreens.shown(activity, DpiSettingsFragment.class);
        // Records the list's value before any custom entry, since each rejected width must leave
        // it unchanged.
        String shown = ((ListPreference) dpi.findPreference("pref_dpiSettings")).getValue();
        // Too many digits for a number, then a width that gives under 1 dpi.
        for (String width : new String[] {"99999999999", "9999999"}) {
            click(activity, DpiSettingsFragment.class, "pref_customDpiSetting");
            // Typing the width and pressing Done submits it as the keyboard would.
            dpi.mCustomDpInput.setText(width);
            dpi.mCustomDpInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertEquals(shown, ((ListPreference) dpi.findPreference("pref_dpiSettings")).getValue());
        }
    }

    @Test
    public void wirelessDebuggingListsPairedDevicesFromItsBroadcast() {
        // The device's adb service, answering with empty values.
        IAdbManager adb = (IAdbManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IAdbManager.class}, (proxy, method, args) ->
                        method.getName().equals("asBinder") ? new Binder()
                                : method.getReturnType() == boolean.class ? false
                                : method.getReturnType() == int.class ? 0
                                : method.getReturnType().isArray()
                                        ? java.lang.reflect.Array.newInstance(method.getReturnType().getComponentType(), 0)
                                        : null);
        // The proxy answers asBinder with a new Binder, boolean methods with false, int methods
        // with 0, array methods with empty arrays and everything else with null. It is registered
        // under the name "adb".
        services.put("adb", IAdbManager.class, adb);
        // Paired devices are listed only while wireless debugging is on.
        Settings.Global.putInt(resolver, "adb_wifi_enabled", 1);
        FragmentActivity activity = SettingsScreens.open(AdbWearWirelessDebuggingFragment.class, null);
        // One paired device, keyed by its guid in the map that the broadcast carries under
        // "devices_map".
        PairDevice phone = new PairDevice();
        phone.name = "Pixel phone";
        phone.guid = "AB:CD";
        HashMap<String, PairDevice> devices = new HashMap<>();
        devices.put("AB:CD", phone);
        app.sendBroadcast(new Intent("com.android.server.adb.WIRELESS_DEBUG_PAIRED_DEVICES").putExtra("devices_map", devices));
        shadowOf(Looper.getMainLooper()).idle();

        PreferenceCategory paired = (PreferenceCategory) SettingsScreens.pref(activity,
                AdbWearWirelessDebuggingFragment.class, "pref_wireless_debug_paired_devices_category");
        // The first row in the paired category takes the device name as its title.
        assertEquals("Pixel phone", paired.getPreference(0).getTitle().toString());
    }
}
