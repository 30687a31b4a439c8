/*
 * Builds the location screen: a switch tied directly to the system location setting, then one
 * display-only row for each location settings service the injector keeps. Services answering the
 * SettingInjectorService intent become InjectedSetting candidates. The injector filters these
 * using the device edition and whether a network provider exists. Each kept setting is then
 * matched back to its ResolveInfo so its row can show the service's label.
 */
package com.google.android.clockwork.settings.connectivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Process;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.android.settingslib.location.InjectedSetting;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearSwitchPreference;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.clockwork.settings.utils.FeatureManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Location: the location switch and the location settings other apps inject (the ones
 * ClockworkLocationSettingsInjector keeps), each titled with its service's label.
 */
public class LocationSettingsFragment extends SettingsPreferenceFragmentCompat {
    public LocationManager mLocationManager;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        Context context = requireContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        screen.setTitle(R.string.pref_location);
        setPreferenceScreen(screen);
        // Held in a field because the switch's change listener calls it later.
        mLocationManager = context.getSystemService(LocationManager.class);

        WearSwitchPreference location = new WearSwitchPreference(context);
        location.setKey("pref_location");
        location.setTitle(R.string.pref_location);
        // Not saved to shared preferences; the checked state is read from the system setting each
        // time the screen is built.
        location.setPersistent(false);
        location.setChecked(mLocationManager.isLocationEnabled());
        location.setOnPreferenceChangeListener((preference, newValue) -> {
            // The new value applies to the current process's user; returning true lets the switch
            // show it.
            mLocationManager.setLocationEnabledForUser((Boolean) newValue, Process.myUserHandle());
            return true;
        });
        screen.addPreference(location);

        PackageManager pm = context.getPackageManager();
        ClockworkLocationSettingsInjector injector = new ClockworkLocationSettingsInjector();
        injector.mContext = context;
        // The injector is configured through its fields before getSettings runs.
        injector.mIsLocalEditionDevice = ((FeatureManager) FeatureManager.INSTANCE.get(context)).isLocalEditionDevice();
        injector.mHasNetworkProvider = mLocationManager.hasProvider(LocationManager.NETWORK_PROVIDER);
        List<InjectedSetting> offered = new ArrayList<>();
        // GET_META_DATA loads each matching service's meta-data along with the result.
        List<ResolveInfo> services = pm.queryIntentServices(
                new Intent("android.location.SettingInjectorService"), PackageManager.GET_META_DATA);
        for (ResolveInfo service : services) {
            offered.add(new InjectedSetting(service.serviceInfo.packageName, service.serviceInfo.name));
        }
        // getSettings yields plain objects, hence the cast to InjectedSetting.
        for (Object kept : injector.getSettings(offered)) {
            InjectedSetting setting = (InjectedSetting) kept;
            // A match needs both class and package name, since the same class name can occur in
            // different packages; every matching entry adds a row.
            for (ResolveInfo service : services) {
                if (service.serviceInfo.name.equals(setting.className)
                        && service.serviceInfo.packageName.equals(setting.packageName)) {
                    Preference row = new Preference(context);
                    row.setKey(setting.className);
                    row.setTitle(service.loadLabel(pm));
                    // Rows have no fragment or click handler, so they only display the label.
                    row.setSelectable(false);
                    screen.addPreference(row);
                }
            }
        }
    }
}
