/*
 * Checks that the trust agents screen lists an agent service found through the package manager,
 * and that checking its row writes the agent to lock settings. The test installs a
 * FakeLockSettings with the string "1234", a package whose request for the agent permission is
 * marked granted, and a resolve info that answers the screen's trust agent intent. It then opens
 * the screen, finds the row by the agent's component name and clicks it.
 */
package com.google.android.clockwork.settings.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.TwoStatePreference;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.clockwork.settings.SettingsScreens;
import com.google.android.clockwork.settings.SystemServiceCalls;
import com.google.android.clockwork.settings.keyguard.FakeLockSettings;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrustAgentsTest {
    @Rule public final SystemServiceCalls services = new SystemServiceCalls();
    @Test
    public void trustAgentIsListedAndTurningItOnEnablesIt() {
        Context app = ApplicationProvider.getApplicationContext();
        // The strings map of this fake is what the test reads at the end to see what the screen
        // wrote.
        FakeLockSettings lockSettings = FakeLockSettings.install(services, "1234");
        PackageInfo agentPackage = new PackageInfo();
        agentPackage.packageName = "com.example.trust";
        agentPackage.applicationInfo = new ApplicationInfo();
        agentPackage.applicationInfo.packageName = agentPackage.packageName;
        agentPackage.requestedPermissions = new String[] {TrustAgentManager.PERMISSION_PROVIDE_AGENT};
        // requestedPermissionsFlags runs parallel to requestedPermissions, so index 0 marks the
        // agent permission as granted.
        agentPackage.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(app.getPackageManager()).installPackage(agentPackage);
        ResolveInfo agent = new ResolveInfo();
        agent.serviceInfo = new ServiceInfo();
        agent.serviceInfo.packageName = agentPackage.packageName;
        agent.serviceInfo.name = "com.example.trust.Agent";
        agent.serviceInfo.nonLocalizedLabel = "Example trust agent";
        agent.serviceInfo.applicationInfo = agentPackage.applicationInfo;
        // The screen finds agents by resolving TRUST_AGENT_INTENT, so this entry is what puts the
        // row on screen; its label comes from nonLocalizedLabel.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(TrustAgentsFragment.TRUST_AGENT_INTENT, agent);

        FragmentActivity activity = SettingsScreens.open(TrustAgentsFragment.class, null);
        TwoStatePreference row = (TwoStatePreference) SettingsScreens.pref(
                activity, TrustAgentsFragment.class, "com.example.trust/com.example.trust.Agent");
        assertEquals("Example trust agent", row.getTitle().toString());
        assertFalse(row.isChecked());

        row.performClick();

        // The stored value uses the short component form, where ".Agent" stands for the class
        // under its own package, unlike the full form used for the row key.
        assertEquals("com.example.trust/.Agent", lockSettings.strings.get("lockscreen.enabledtrustagents"));
    }
}
