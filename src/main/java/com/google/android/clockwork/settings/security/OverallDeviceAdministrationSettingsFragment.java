/*
 * Builds the device administration screen: a Find My Device entry that launches an MDM settings
 * activity, and an entry for active device admins. The admin count comes from an
 * EnterprisePrivacyFeatureProviderImpl built from the device policy, package, user and
 * connectivity services, and covers the current user and the managed profile. The admin entry and
 * its summary are created only while mDeviceAdminApps is null, so an already set preference is
 * neither reloaded nor given a new count.
 */
package com.google.android.clockwork.settings.security;

import android.app.AppGlobals;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.UserManager;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.MessageFormatUtils;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.clockwork.settings.connectivity.ConnectivityManagerWrapperImpl;
import com.google.android.clockwork.settings.enterprise.DevicePolicyManagerWrapperImpl;
import com.google.android.clockwork.settings.enterprise.EnterprisePrivacyFeatureProviderImpl;

/** UI that shows the option for Find My Device and Device Admins settings. */
public class OverallDeviceAdministrationSettingsFragment extends SettingsPreferenceFragmentCompat {

  public EnterprisePrivacyFeatureProviderImpl mFeatureProvider;
  public PreferenceScreen mPreferenceScreen;
  public Preference mDeviceAdminApps;

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    useWearMaterialPreferences = true;
    addPreferencesFromResource(R.xml.prefs_overall_device_administration);

    // The key must exist in prefs_overall_device_administration, or setting the listener below
    // throws.
    Preference findMyDevicePref = findPreference("pref_find_my_device_settings");
    findMyDevicePref.setOnPreferenceClickListener(
        new Preference.OnPreferenceClickListener() {
          @Override
          public boolean onPreferenceClick(Preference preference) {
            final Intent intent = new Intent();
            intent.setAction("com.google.android.gms.mdm.MDM_SETTINGS_ACTIVITY");
            // Request code 0 with no options; this fragment does not read the result itself.
            startActivityForResult(intent, 0, null);
            // Returning true marks the click as handled.
            return true;
          }
        });

    // Initialize Device Admins
    Context context = getContext();
    this.mPreferenceScreen = getPreferenceScreen();

    DevicePolicyManagerWrapperImpl devicePolicyManagerWrapper =
        new DevicePolicyManagerWrapperImpl(
            context.getSystemService(DevicePolicyManager.class));
    mFeatureProvider =
        new EnterprisePrivacyFeatureProviderImpl(
            context,
            devicePolicyManagerWrapper,
            context.getPackageManager(),
            AppGlobals.getPackageManager(),
            context.getSystemService(UserManager.class),
            new ConnectivityManagerWrapperImpl(
                context.getSystemService(ConnectivityManager.class)),
            context.getResources());

    final int profileOwnerDeviceAdmins =
        mFeatureProvider.getNumberOfActiveDeviceAdminsForCurrentUserAndManagedProfile();

    if (mDeviceAdminApps == null) {
      // Adds the admin preferences to the same screen, which is where pref_active_device_admins is
      // looked up.
      addPreferencesFromResource(R.xml.prefs_device_admin);
      mDeviceAdminApps = findPreference("pref_active_device_admins");
      // If no active device admins, simply show "No active admins" and disable access.
      // Otherwise, show the number of device admins.
      if (profileOwnerDeviceAdmins == 0) {
        mDeviceAdminApps.setSummary(
                context.getResources().getString(R.string.number_of_device_admins_none));
        mDeviceAdminApps.setEnabled(false);
      } else {
        mDeviceAdminApps.setSummary(
            MessageFormatUtils.formatMessage(
                context.getResources(), R.string.number_of_device_admins,
                    profileOwnerDeviceAdmins));
      }
    }

    if (mPreferenceScreen != null) {
      mPreferenceScreen.addPreference(mDeviceAdminApps);
    }
  }
}
