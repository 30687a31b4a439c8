/*
 * Tests the system screens: restart and power off each confirm through a dialog before calling the
 * power service, and factory reset confirms before broadcasting its request. The about and
 * language screens are checked for what they show, wrist orientation for the global key it writes,
 * and the licence list for the notice files it reads from XML. A proxy IPowerManager, installed
 * through SystemServiceCalls, records every call, so the power checks need no real power service.
 */
package com.google.android.clockwork.settings.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IPowerManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.SettingsScreens;
import com.google.android.clockwork.settings.system.locale.LocaleSettingsFragment;

import com.google.android.clockwork.settings.SystemServiceCalls;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SystemSettingsFragmentTest {
    @Rule public final SystemServiceCalls services = new SystemServiceCalls();
    private final Application app = ApplicationProvider.getApplicationContext();

    /** Installs a power service that records the calls it gets. */
    private List<String> recordPowerCalls() {
        // Every interface method goes to one handler. asBinder gets a new Binder so the proxy can
        // be registered as a service. Any other call is recorded as its name, plus ":" and its
        // second argument when it has at least two arguments, so a reboot whose reason is
        // "userrequested" records "reboot:userrequested". Boolean methods return false and all
        // others return null.
        List<String> calls = new ArrayList<>();
        IPowerManager power = (IPowerManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IPowerManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("asBinder")) {
                        return new Binder();
                    }
                    calls.add(method.getName() + (args != null && args.length > 1 ? ":" + args[1] : ""));
                    return method.getReturnType() == boolean.class ? false : null;
                });
        services.put("power", IPowerManager.class, power);
        return calls;
    }

    @Test
    public void restartAndPowerOffAskFirstThenCallThePowerService() {
        // The recorder has to be in place before the screen opens, so that the screen's power
        // calls reach the proxy.
        List<String> calls = recordPowerCalls();
        FragmentActivity activity = SettingsScreens.open(SystemSettingsFragment.class, null);

        SettingsScreens.pref(activity, SystemSettingsFragment.class, "pref_restart").performClick();
        // Idling after each click lets the confirm dialog show before its OK button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsScreens.clickDialogButton(activity, "pref_restart", "OK");
        SettingsScreens.pref(activity, SystemSettingsFragment.class, "pref_powerOff").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsScreens.clickDialogButton(activity, "pref_powerOff", "OK");

        // Comparing the whole list shows that reboot came before shutdown and that no other power
        // method was called.
        assertEquals(List.of("reboot:userrequested", "shutdown:userrequested"), calls);
    }

    @Test
    public void factoryResetAsksThenRequestsTheReset() {
        // The dialog activity is set up directly; idling shows its dialog before OK is pressed.
        FragmentActivity activity = Robolectric.buildActivity(FactoryResetDialogActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsScreens.clickDialogButton(activity, "FactoryResetDialogActivity", "OK");

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is checked, so broadcasts sent earlier during setup do not
        // matter; the reset must be addressed to the "android" package.
        Intent reset = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_FACTORY_RESET, reset.getAction());
        assertEquals("android", reset.getPackage());
    }

    @Test
    public void aboutShowsBuildAndLanguageListsPreferredLocales() {
        FragmentActivity about = SettingsScreens.open(DeviceVersionFragment.class, null);
        assertEquals(Build.DISPLAY, SettingsScreens.pref(about, DeviceVersionFragment.class, "pref_build").getSummary());

        FragmentActivity language = SettingsScreens.open(LocaleSettingsFragment.class, null);
        LocaleSettingsFragment locales = SettingsScreens.shown(language, LocaleSettingsFragment.class);
        List<CharSequence> titles = new ArrayList<>();
        // Collects every title on the language screen; the check passes if any title contains
        // "Deutsch".
        for (int i = 0; i < locales.getPreferenceScreen().getPreferenceCount(); i++) {
            titles.add(locales.getPreferenceScreen().getPreference(i).getTitle());
        }
        assertEquals(true, titles.toString().contains("Deutsch"));
    }

    @Test
    public void wristOrientationWritesItsModeAndLicensesListTheNoticeFiles() throws Exception {
        FragmentActivity wrist = SettingsScreens.open(WristOrientationFragment.class, null);
        wrist.findViewById(R.id.right_wrist_button_icon).performClick();
        wrist.findViewById(R.id.left_crown_button_icon).performClick();
        // Two clicks, right wrist and then left crown, leave the global mode at 3; the default of
        // -1 shows up only if nothing was written.
        assertEquals(3, Settings.Global.getInt(app.getContentResolver(), "wear_wrist_orientation_mode", -1));

        // A temporary notice file holds one file-name entry and its content, linked by contentId
        // "c1".
        File notice = File.createTempFile("NOTICE", ".xml");
        Files.writeString(notice.toPath(), "<licenses><file-name contentId=\"c1\" lib=\"libfoo\">/system/lib/libfoo.so</file-name>"
                + "<file-content contentId=\"c1\">Foo licence</file-content></licenses>");
        SystemLicenseFileListFragment files = new SystemLicenseFileListFragment();
        // The repository is set before the fragment is attached, so the fragment reads only this
        // file.
        files.setLicenseRepoForTesting(new SystemLicenseRepo(List.of(notice)));
        FragmentActivity host = SettingsScreens.open(SystemSettingsFragment.class, null);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, files).commitNow();
        // The list fills in asynchronously, so the test sleeps 10 ms and idles the looper up to
        // 100 times, about one second, until the first preference appears.
        for (int i = 0; i < 100 && files.getPreferenceScreen().getPreferenceCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(notice.getPath(), files.getPreferenceScreen().getPreference(0).getTitle().toString());
    }
}
