/*
 * Robolectric tests for the admin support dialog, the device administration screen and the
 * supervision dashboard. installDevicePolicy registers a proxy device policy service through the
 * SystemServiceCalls rule, and each test that needs it calls it before opening its screen. The
 * proxy answers two methods by name and gives all other methods a false, zero or null result, so
 * the screens read no other policy state. The dashboard test installs no service and only checks
 * that the activity closes without starting anything.
 */
package com.google.android.clockwork.settings.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.app.admin.IDevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import com.google.android.clockwork.settings.SettingsScreens;
import com.google.android.clockwork.settings.enterprise.ActionDisabledByAdminDialog;
import com.google.android.clockwork.settings.supervision.SupervisionDashboardActivity;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import com.google.android.clockwork.settings.SystemServiceCalls;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SecurityScreensTest {
    @Rule public final SystemServiceCalls services = new SystemServiceCalls();
    /**
     * ADMIN is the admin that has a support message; the second admin in the list exists only to
     * bring the active count to two.
     */
    private static final ComponentName ADMIN = new ComponentName("com.example.mdm", "com.example.mdm.Admin");

    /** The device policy service: two active admins; ADMIN's short support message. */
    private void installDevicePolicy() {
        Object proxy = Proxy.newProxyInstance(IDevicePolicyManager.class.getClassLoader(),
                new Class<?>[] {IDevicePolicyManager.class}, (p, m, args) -> {
                    switch (m.getName()) {
                        case "getActiveAdmins":
                            // The two components returned here give the administration screen its
                            // "2 active apps" summary.
                            return Arrays.asList(ADMIN, new ComponentName("com.example.vpn", "com.example.vpn.Admin"));
                        case "getShortSupportMessageForUser":
                            // args[0] is the admin being asked about, so only ADMIN gets a message
                            // and any other admin gets null.
                            return ADMIN.equals(args[0]) ? "Managed by Example IT" : null;
                    }
                    // Methods returning boolean, int or long get false, 0 or 0L, because a proxy
                    // returning null for a primitive return type throws; every other return type
                    // gets null.
                    Class<?> r = m.getReturnType();
                    return r == boolean.class ? (Object) false : r == int.class ? (Object) 0
                            : r == long.class ? (Object) 0L : null;
                });
        services.put("device_policy", IDevicePolicyManager.class, proxy);
    }

    @Test
    public void actionDisabledDialogShowsTheAdminsMessage() {
        installDevicePolicy();
        ShadowProcess.setUid(Process.SYSTEM_UID);
        FragmentActivity activity = Robolectric.buildActivity(ActionDisabledByAdminDialog.class,
                new Intent("android.settings.SHOW_ADMIN_SUPPORT_DETAILS")
                        .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, ADMIN)).setup().get();
        // Idling lets the activity show its dialog fragment before the test looks it up by tag.
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog fragment is found by its tag, and its title and message are read from the
        // standard android title and message views in the dialog window.
        View dialog = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("AdminSupportDialog")).getDialog().getWindow().getDecorView();
        assertEquals("Action not allowed",
                ((TextView) dialog.findViewById(android.R.id.title)).getText().toString());
        assertEquals("Managed by Example IT",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void deviceAdministrationCountsActiveAdmins() {
        installDevicePolicy();
        FragmentActivity activity =
                SettingsScreens.open(OverallDeviceAdministrationSettingsFragment.class, null);

        Preference admins = SettingsScreens.pref(activity,
                OverallDeviceAdministrationSettingsFragment.class, "pref_active_device_admins");
        assertEquals("2 active apps", admins.getSummary().toString());
        assertTrue(admins.isEnabled());
    }

    @Test
    public void supervisionDashboardWithoutSupervisionAppOnlyCloses() {
        Activity activity = Robolectric.buildActivity(SupervisionDashboardActivity.class).setup().get();

        // With no supervision app present, the dashboard starts no activity and finishes at once.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
