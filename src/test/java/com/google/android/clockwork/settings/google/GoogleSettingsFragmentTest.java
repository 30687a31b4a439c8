/*
 * Checks that rows on the account settings screen start activities with the expected actions. Each
 * target activity is registered with the shadow package manager through offer. The backup row also
 * needs the BACKUP permission and an active backup service. Each click's started intent is read
 * back from the activity's shadow.
 */
package com.google.android.clockwork.settings.google;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.backup.BackupManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.clockwork.settings.SettingsScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class GoogleSettingsFragmentTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Registers the same exported ResolveInfo for the action both with and without the package
     * set, so either form of the intent resolves to this activity.
     */
    private void offer(String action, String pkg, String cls) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = cls;
        info.activityInfo.exported = true;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addResolveInfoForIntent(new Intent(action).setPackage(pkg), info);
        pm.addResolveInfoForIntent(new Intent(action), info);
    }

    private String clickAndGetStartedAction(FragmentActivity activity, String key) {
        SettingsScreens.pref(activity, GoogleSettingsFragment.class, key).performClick();
        // Returns the action of the next started intent; a click that starts nothing leaves no
        // intent, and the test then fails here.
        return shadowOf(activity).getNextStartedActivity().getAction();
    }

    @Test
    public void rowsOpenBackupParentalControlsAndPasswordManager() {
        // Grants the permission and marks the backup service active for the app's user before the
        // screen opens.
        shadowOf(app).grantPermissions("android.permission.BACKUP");
        shadowOf(new BackupManager(app)).setBackupServiceActive(app.getUser(), true);
        offer("com.google.android.gms.backup.ACTION_BACKUP_SETTINGS", "com.google.android.gms", "Backup");
        offer("android.settings.SHOW_PARENTAL_CONTROLS", "com.example.family", "Family");
        offer("com.google.android.gms.credential_manager.PASSWORD_MANAGER", "com.google.android.gms", "Passwords");

        FragmentActivity activity = SettingsScreens.open(GoogleSettingsFragment.class, null);

        assertEquals("com.google.android.gms.backup.ACTION_BACKUP_SETTINGS", clickAndGetStartedAction(activity, "pref_backupSetting"));
        assertEquals("android.settings.SHOW_PARENTAL_CONTROLS", clickAndGetStartedAction(activity, "pref_parentalControls"));
        assertEquals("com.google.android.gms.credential_manager.PASSWORD_MANAGER", clickAndGetStartedAction(activity, "pref_passwordManager"));
    }
}
