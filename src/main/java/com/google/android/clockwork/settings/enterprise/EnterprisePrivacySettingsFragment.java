/*
 * Shows how many device admin apps are active across the user's profiles, on a row inflated from
 * XML. The provider is built here from platform services and asked for the count once, while
 * preferences are created. The count then sets both the row's summary and whether the row can be
 * opened.
 */
package com.google.android.clockwork.settings.enterprise;

import android.app.AppGlobals;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.UserManager;

import androidx.preference.Preference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.MessageFormatUtils;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.clockwork.settings.connectivity.ConnectivityManagerWrapperImpl;

/**
 * What the organization managing the watch can see and do: for now the device admin apps, with
 * their count; the row opens the admin list and is disabled when there is none.
 */
public class EnterprisePrivacySettingsFragment extends SettingsPreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Set before the XML is inflated, so the inflated rows are created with this flag already
        // in place.
        useWearMaterialPreferences = true;
        addPreferencesFromResource(R.xml.prefs_device_admin);
        Context context = requireContext();
        EnterprisePrivacyFeatureProviderImpl provider = new EnterprisePrivacyFeatureProviderImpl(
                context,
                new DevicePolicyManagerWrapperImpl(context.getSystemService(DevicePolicyManager.class)),
                context.getPackageManager(),
                AppGlobals.getPackageManager(),
                context.getSystemService(UserManager.class),
                new ConnectivityManagerWrapperImpl(context.getSystemService(ConnectivityManager.class)),
                context.getResources());
        // Counted only here, so admins added or removed while the screen is open do not change the
        // row.
        int admins = provider.getNumberOfActiveDeviceAdminsForCurrentUserAndManagedProfile();
        // The XML must define this key; otherwise findPreference returns null and the next line
        // throws.
        Preference adminApps = findPreference("pref_active_device_admins");
        // Zero uses its own string; any other count goes through the message formatter, for
        // example 2 becomes the plural text for two admins.
        adminApps.setSummary(admins == 0
                ? context.getString(R.string.number_of_device_admins_none)
                : MessageFormatUtils.formatMessage(
                        context.getResources(), R.string.number_of_device_admins, admins));
        // The row is disabled at zero, so an empty admin list cannot be opened.
        adminApps.setEnabled(admins != 0);
    }
}
