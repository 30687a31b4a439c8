/*
 * Filters the injected location settings down to a fixed set of known service components. Each
 * setting is matched by exact package and class name. Three components are always kept; two are
 * kept only on devices that have a network location provider and are not local edition. Any other
 * setting is dropped.
 */
package com.google.android.clockwork.settings.connectivity;

import android.content.ComponentName;
import android.content.Context;

import com.android.settingslib.location.InjectedSetting;
import com.android.settingslib.location.SettingsInjector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Clockwork-specific settings injector for the location settings preference screen. */
public class ClockworkLocationSettingsInjector extends SettingsInjector {

    public static final ComponentName ELS_SERVICE_COMPONENT = new ComponentName(
            "com.google.android.gms",
            "com.google.android.gms.thunderbird.settings.ThunderbirdSettingInjectorService");
    public static final ComponentName LOCATION_EALERT_SERVICE_COMPONENT = new ComponentName(
            "com.google.android.gms",
            "com.google.android.gms.location.settings.EAlertSettingInjectorService");
    public static final ComponentName LOCATION_ACCURACY_SERVICE_COMPONENT = new ComponentName(
            "com.google.android.gms",
            "com.google.android.location.util.LocationAccuracyInjectorService");
    public static final ComponentName LOCATION_SHARING_SERVICE_COMPONENT = new ComponentName(
            "com.google.android.gms",
            "com.google.android.gms.locationsharing.service.LocationSharingSettingInjectorService");
    public static final ComponentName LOCATION_SHARING_REPORTER_SERVICE_COMPONENT =
            new ComponentName(
                    "com.google.android.gms",
                    "com.google.android.gms.locationsharingreporter.service.settings."
                            + "LocationSharingSettingInjectorService");

    /**
     * The two flags below must be set before getSettings is called, because it reads them on each
     * call.
     */
    public Context mContext;
    public boolean mIsLocalEditionDevice;
    public boolean mHasNetworkProvider;

    /**
     * Input order is preserved. For example, with mHasNetworkProvider true and
     * mIsLocalEditionDevice true, the e-alert and accuracy settings are dropped, while the ELS and
     * sharing settings are kept.
     */
    public List getSettings(List settings) {
        boolean isLocalEditionDevice = mIsLocalEditionDevice;
        boolean hasNetworkProvider = mHasNetworkProvider;
        List<InjectedSetting> result = new ArrayList<>();
        for (Iterator i = settings.iterator(); i.hasNext(); ) {
            InjectedSetting setting = (InjectedSetting) i.next();
            if (settingIsComponent(setting, ELS_SERVICE_COMPONENT)) {
                result.add(setting);
            } else if (settingIsComponent(setting, LOCATION_EALERT_SERVICE_COMPONENT)) {
                if (hasNetworkProvider && !isLocalEditionDevice) {
                    result.add(setting);
                }
            } else if (settingIsComponent(setting, LOCATION_ACCURACY_SERVICE_COMPONENT)) {
                if (hasNetworkProvider && !isLocalEditionDevice) {
                    result.add(setting);
                }
            } else if (settingIsComponent(setting, LOCATION_SHARING_SERVICE_COMPONENT)) {
                result.add(setting);
            } else if (settingIsComponent(setting, LOCATION_SHARING_REPORTER_SERVICE_COMPONENT)) {
                result.add(setting);
            }
        }
        return result;
    }

    public static boolean settingIsComponent(InjectedSetting setting, ComponentName compName) {
        // Both names must be equal; a setting with a null package or class name never matches,
        // because equals(null) returns false.
        return compName.getPackageName().equals(setting.packageName)
                && compName.getClassName().equals(setting.className);
    }
}
