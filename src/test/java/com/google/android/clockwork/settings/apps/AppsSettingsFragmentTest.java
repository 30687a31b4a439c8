/*
 * Follows the apps settings path from the apps screen through the notification filters and the
 * all-apps list to one app's notification detail, and also opens the assistant management
 * activity. install adds a package with a label, uid and notification permission to Robolectric's
 * PackageManager, so the package appears where the screens list installed packages. In the
 * notification test, NotificationService's wrapper replaces the "notification" binder through
 * SystemServiceCalls. The detail screen's switch therefore writes into the wrapper's per-package
 * enabled map, and the test reads it back through the same wrapper. next() opens the activity the
 * previous screen started, which is how each test moves from screen to screen.
 */
package com.google.android.clockwork.settings.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.INotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.clockwork.common.concurrent.Executors;
import com.google.android.clockwork.settings.NotificationService;
import com.google.android.clockwork.settings.SettingsScreens;
import com.google.android.clockwork.settings.apps.assist.ManageAssistActivity;
import com.google.android.clockwork.settings.apps.assist.ManageAssistFragment;


import com.google.android.clockwork.settings.SystemServiceCalls;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppsSettingsFragmentTest {
    @Rule public final SystemServiceCalls services = new SystemServiceCalls();
    private static final String PKG = "com.example.notes";
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Every package installed here gets uid 10123, and the method returns it. A second install in
     * one test would share that uid.
     */
    private int install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = 10123;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.enabled = true;
        info.requestedPermissions = new String[] {"android.permission.POST_NOTIFICATIONS"};
        shadowOf(app.getPackageManager()).installPackage(info);
        return info.applicationInfo.uid;
    }

    /**
     * Returns the clicked preference so a test can check its title after the click has started the
     * next screen.
     */
    private static Preference click(FragmentActivity activity, Class<? extends PreferenceFragmentCompat> type, String key) {
        Preference pref = SettingsScreens.pref(activity, type, key);
        pref.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return pref;
    }

    private static FragmentActivity next(FragmentActivity activity) {
        return SettingsScreens.open(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void appsListShowsInstalledAppWhoseNotificationDetailTurnsNotificationsOff() throws Exception {
        // What the application does at its start.
        if (Executors.INSTANCE.mValue == null) {
            Executors.initializeWatchExecutors();
        }
        install(PKG, "Notes");
        // The wrapper answers channel calls from this app's own NotificationManager and keeps
        // enable state per package. PKG counts as enabled until something turns it off.
        INotificationManager inm = NotificationService.wrapping(app);
        // The rule restores the original notification service after the test and clears
        // NotificationManager's cached service both times.
        services.put("notification", INotificationManager.class, inm);

        FragmentActivity apps = SettingsScreens.open(AppsSettingsFragment.class, null);
        click(apps, AppsSettingsFragment.class, "pref_appNotifications");
        FragmentActivity filters = next(apps);
        click(filters, AppsNotificationFiltersFragment.class, "pref_allAppsNotifications");
        FragmentActivity list = next(filters);
        // The list row's key is the package name, and its title is the label given at install.
        assertEquals("Notes", click(list, AppsNotificationsListFragment.class, PKG).getTitle().toString());

        FragmentActivity detail = next(list);
        PreferenceCategory permission = (PreferenceCategory) SettingsScreens.pref(detail, AppsNotificationDetailFragment.class, "pref_appPermission");
        // The first preference in the permission category is the app-wide switch. It reads "on"
        // because the wrapper reports true for a package it has no entry for.
        Preference appSwitch = permission.getPreference(0);
        assertEquals("Notifications on", appSwitch.getTitle().toString());
        appSwitch.performClick();

        // The wrapper looks the state up by package name alone, so the uid argument does not
        // affect the result. false shows the switch called setNotificationsEnabledForPackage for
        // PKG.
        assertEquals(false, inm.areNotificationsEnabledForPackage(PKG, 10123));
    }

    @Test
    public void assistantScreenShowsTheAssistant() {
        install("com.example.assist", "Helper");
        // Names a component of the installed package in package/.class form, so the screen can
        // resolve it and show that package's label.
        Settings.Secure.putString(app.getContentResolver(), "assistant", "com.example.assist/.Assistant");

        ActivityController<ManageAssistActivity> controller = Robolectric.buildActivity(ManageAssistActivity.class,
                new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS)).create().start();
        shadowOf(Looper.getMainLooper()).idle();
        try {
            controller.resume();
        } catch (IllegalArgumentException e) {
            // After showing the assistant, the screen watches the watch platform's
            // "read screen context" app-op, which the test platform does not know.
        }
        // The activity is still available although resume threw.
        FragmentActivity activity = controller.get();

        // The summary is the label the assistant's package was installed with.
        assertEquals("Helper", SettingsScreens.pref(activity, ManageAssistFragment.class, "pref_default_assist").getSummary().toString());
    }
}
