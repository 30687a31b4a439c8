package com.google.android.clockwork.settings;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/** Switches ADB debugging of the device. */
public final class AdbUtil {
    private AdbUtil() {}

    public static void setAdbDebugging(Context context, boolean enabled) {
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, enabled ? 1 : 0);
    }

    /**
     * Applies the debugging mode: ADB follows {@code enabled}; mode 1 (debug over Wi-Fi) also turns
     * on ADB over Wi-Fi while ADB is on, mode 0 keeps ADB to USB.
     */
    public static void activateMode(Context context, int mode, boolean enabled) {
        setAdbDebugging(context, enabled);
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.ADB_WIFI_ENABLED,
                enabled && mode == 1 ? 1 : 0);
    }

    private static WifiManager.WifiLock sWifiHoldUp;

    /** Keeps Wi-Fi up (a Wi-Fi lock held by the app) while wireless debugging needs it. */
    public static synchronized void toggleWifiHoldUp(Context context, boolean holdUp) {
        if (holdUp && sWifiHoldUp == null) {
            sWifiHoldUp = context.getSystemService(WifiManager.class)
                    .createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "AdbWirelessDebugging");
            sWifiHoldUp.acquire();
        } else if (!holdUp && sWifiHoldUp != null) {
            sWifiHoldUp.release();
            sWifiHoldUp = null;
        }
    }
}
