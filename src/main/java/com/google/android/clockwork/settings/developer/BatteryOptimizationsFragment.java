/*
 * Builds a read-only list of the apps exempt from device-idle battery optimizations. It loads the
 * preference XML, then asks the device idle service for its system whitelist and its full
 * whitelist, and adds one non-persistent row per package. System whitelist rows are titled with
 * the app label where one resolves, and full whitelist rows skip any package already shown. If the
 * service call throws RemoteException, a warning is logged.
 */
package com.google.android.clockwork.settings.developer;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IDeviceIdleController;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import java.util.Arrays;

import androidx.preference.Preference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

public class BatteryOptimizationsFragment extends SettingsPreferenceFragmentCompat {

    @Override
    public final void onCreatePreferences(Bundle bundle, String rootKey) {
        useWearMaterialPreferences = true;
        
        addPreferencesFromResource(R.xml.prefs_power_optimizations);
        
        PackageManager packageManager = getActivity().getPackageManager();
        IDeviceIdleController iDeviceIdleController = IDeviceIdleController.Stub.asInterface(ServiceManager.getService("deviceidle"));
        try {
            // Both arrays are fetched before any row is added, so a RemoteException from either
            // one leaves only the rows from the XML resource.
            String[] systemPowerWhitelist = iDeviceIdleController.getSystemPowerWhitelist();
            String[] fullPowerWhitelist = iDeviceIdleController.getFullPowerWhitelist();
            
            for (String packageName : systemPowerWhitelist) {
                WearPreference preference = new WearPreference(getActivity());
                // Non-persistent, so the rows write nothing to shared preferences.
                preference.setPersistent(false);
                try {
                    // Title and key both use the label when one resolves. For example, an app
                    // labelled Maps gets the key ignore_Maps. The null checks fall back to the
                    // package name.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                    preference.setTitle(applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : packageName);
                    preference.setKey(applicationInfo != null ? "ignore_" + packageManager.getApplicationLabel(applicationInfo) : "ignore_" + packageName);
                } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                    preference.setTitle(packageName);
                }
                preference.setSummary(R.string.sim_status_field_not_available);
                getPreferenceScreen().addPreference(preference);
            }
            // Full whitelist rows use the raw package name and skip the label lookup. A package in
            // both arrays keeps only its system whitelist row.
            for (String packageName : fullPowerWhitelist) {
                // Arrays.asList wraps the array without copying, but contains scans it linearly,
                // so the work grows with the product of the two array lengths.
                if (Arrays.asList(systemPowerWhitelist).contains(packageName)) {
                    continue;
                }
                WearPreference preference = new WearPreference(getActivity());
                preference.setPersistent(false);
                preference.setKey("ignore_" + packageName);
                preference.setTitle(packageName);
                preference.setSummary(R.string.sim_status_field_not_available);
                getPreferenceScreen().addPreference(preference);
            }
        } catch (RemoteException e) {
            Log.w("BatteryOptimizationsFragment", "Unable to reach IDeviceIdleController", e);
        }
    }
}
