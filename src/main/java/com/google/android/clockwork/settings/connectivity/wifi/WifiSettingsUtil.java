package com.google.android.clockwork.settings.connectivity.wifi;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiConfiguration;
import android.provider.Settings;

/** Wi-Fi rules shared by the Wi-Fi screens. */
public final class WifiSettingsUtil {
    private WifiSettingsUtil() {}

    /**
     * False for a network the device owner created while its configurations are locked down
     * (Settings.Global wifi_device_owner_configs_lockdown); such networks only the owner changes.
     */
    public static boolean canModifyNetwork(Context context, WifiConfiguration config) {
        DevicePolicyManager dpm = context.getSystemService(DevicePolicyManager.class);
        ComponentName deviceOwner = dpm == null ? null : dpm.getDeviceOwnerComponentOnAnyUser();
        if (config == null || deviceOwner == null
                || Settings.Global.getInt(context.getContentResolver(), "wifi_device_owner_configs_lockdown", 0) == 0) {
            return true;
        }
        try {
            int ownerUid = context.getPackageManager().getPackageUidAsUser(
                    deviceOwner.getPackageName(), dpm.getDeviceOwnerUser().getIdentifier());
            return config.creatorUid != ownerUid;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
