/*
 * Lists the active device admin apps of the current user's profiles as preferences, each of which
 * opens that app's details screen. onCreatePreferences loads the XML screen and builds an
 * EnterprisePrivacyFeatureProviderImpl. It gathers the active admins of each profile through that
 * provider's user and device-policy managers, then adds one WearPreference per admin, with the
 * package name in its extras.
 */
package com.google.android.clockwork.settings.enterprise;

import android.app.AppGlobals;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.UserInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;
import com.google.android.clockwork.settings.apps.AppDetailsFragment;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.clockwork.settings.connectivity.ConnectivityManagerWrapperImpl;

import java.util.ArrayList;
import java.util.List;

public class AdminApplicationListFragment extends SettingsPreferenceFragmentCompat {
    public PackageManager mPackageManager;
    public EnterprisePrivacyFeatureProviderImpl mFeatureProvider;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        addPreferencesFromResource(R.xml.prefs_device_admin_apps_list);
        Context context = getContext();
        this.mPackageManager = context.getPackageManager();
        EnterprisePrivacyFeatureProviderImpl provider =
                new EnterprisePrivacyFeatureProviderImpl(
                        context,
                        new DevicePolicyManagerWrapperImpl(
                                context.getSystemService(DevicePolicyManager.class)),
                        this.mPackageManager,
                        AppGlobals.getPackageManager(),
                        context.getSystemService(UserManager.class),
                        new ConnectivityManagerWrapperImpl(
                                context.getSystemService(ConnectivityManager.class)),
                        context.getResources());
        this.mFeatureProvider = provider;

        // Admins from all profiles are merged in profile order, and a null list from a profile is
        // skipped. A component that is active on several profiles is added once for each of them,
        // so it appears more than once.
        ArrayList<ComponentName> admins = new ArrayList<>();
        for (UserInfo userInfo :
                provider.mUserManager.getProfiles(EnterprisePrivacyFeatureProviderImpl.MY_USER_ID)) {
            List<ComponentName> componentNames =
                    provider.mDevicePolicyManager.getActiveAdminsAsUser(userInfo.id);
            if (componentNames != null) {
                admins.addAll(componentNames);
            }
        }

        PreferenceGroup adminApplicationsParent = getPreferenceScreen();
        // Admins are gathered before this check, but without a preference screen nothing is shown.
        if (adminApplicationsParent == null) {
            return;
        }
        Context preferenceContext = getContext();
        for (int i = 0; i < admins.size(); i++) {
            String packageName = admins.get(i).getPackageName();
            // Application info is looked up for the calling user only, even for admins found on
            // other profiles. A package that is missing for that user is logged and skipped, which
            // leaves a gap in the order values.
            try {
                ApplicationInfo applicationInfo =
                        this.mPackageManager.getApplicationInfoAsUser(
                                packageName, /* flags= */ 0, UserHandle.myUserId());
                Preference preference = new WearPreference(preferenceContext);
                preference.setTitle(applicationInfo.loadLabel(this.mPackageManager));
                preference.setIcon(applicationInfo.loadIcon(this.mPackageManager));
                preference.setLayoutResource(R.layout.wear_settings_preference_no_tint);
                // Using the list index as the order keeps the entries in the order they were
                // gathered.
                preference.setOrder(i);
                preference.setFragment(AppDetailsFragment.class.getName());
                // The package name goes to AppDetailsFragment in the preference extras under the
                // key package.
                preference.getExtras().putString("package", packageName);
                adminApplicationsParent.addPreference(preference);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(
                        "EnterprisePrivacySettings",
                        "Exception when retrieving package:" + packageName,
                        e);
            }
        }
    }
}
