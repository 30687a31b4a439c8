// Stand-in for wifitrackerlib's WifiEntry (not served by any registry): one Wi-Fi network as the
// settings screens show it, built from its saved configuration and WifiManager's connection info.
package com.android.wifitrackerlib;

import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Wraps one WifiConfiguration. Key, unquoted name and security come from it, security from its
 * key-management bits. Connection state and level come from WifiManager's current connection info,
 * and only when its network id matches this configuration's.
 */
public class WifiEntry {
    public static final int SECURITY_NONE = 0;
    public static final int SECURITY_WEP = 1;
    public static final int SECURITY_PSK = 2;
    public static final int SECURITY_EAP = 3;
    public static final int SECURITY_OWE = 4;
    public static final int SECURITY_SAE = 5;
    public static final int SECURITY_EAP_SUITE_B = 6;

    public static final int CONNECTED_STATE_DISCONNECTED = 0;
    public static final int CONNECTED_STATE_CONNECTING = 1;
    public static final int CONNECTED_STATE_CONNECTED = 2;

    /** Level of a network not in range. */
    public static final int WIFI_LEVEL_UNREACHABLE = -1;

    private final WifiManager mWifiManager;
    private final WifiConfiguration mConfig;

    WifiEntry(WifiManager wifiManager, WifiConfiguration config) {
        mWifiManager = wifiManager;
        mConfig = config;
    }

    /** Tells its owner that the entry changed. */
    public interface WifiEntryCallback {
        void onUpdated();
    }

    public String getKey() {
        return "WifiEntry:" + mConfig.SSID + "," + getSecurity();
    }

    /** The network name without quotes. */
    public String getSsid() {
        String ssid = mConfig.SSID;
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public int getSecurity() {
        java.util.BitSet keyMgmt = mConfig.allowedKeyManagement;
        if (keyMgmt.get(WifiConfiguration.KeyMgmt.SUITE_B_192)) {
            return SECURITY_EAP_SUITE_B;
        }
        if (keyMgmt.get(WifiConfiguration.KeyMgmt.SAE)) {
            return SECURITY_SAE;
        }
        if (keyMgmt.get(WifiConfiguration.KeyMgmt.OWE)) {
            return SECURITY_OWE;
        }
        if (keyMgmt.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return SECURITY_PSK;
        }
        if (keyMgmt.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || keyMgmt.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return SECURITY_EAP;
        }
        if (mConfig.wepKeys != null && mConfig.wepKeys[0] != null) {
            return SECURITY_WEP;
        }
        return SECURITY_NONE;
    }

    private WifiInfo currentInfo() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        return info != null && info.getNetworkId() == mConfig.networkId && mConfig.networkId != -1
                ? info
                : null;
    }

    public int getConnectedState() {
        WifiInfo info = currentInfo();
        if (info == null) {
            return CONNECTED_STATE_DISCONNECTED;
        }
        SupplicantState state = info.getSupplicantState();
        if (state == SupplicantState.COMPLETED) {
            return CONNECTED_STATE_CONNECTED;
        }
        return SupplicantState.isHandshakeState(state)
                ? CONNECTED_STATE_CONNECTING
                : CONNECTED_STATE_DISCONNECTED;
    }

    /** The signal level (0 to the maximum level) while connected, else WIFI_LEVEL_UNREACHABLE. */
    public int getLevel() {
        WifiInfo info = currentInfo();
        return info == null ? WIFI_LEVEL_UNREACHABLE : mWifiManager.calculateSignalLevel(info.getRssi());
    }

    public WifiConfiguration getWifiConfiguration() {
        return mConfig;
    }

    public boolean isSaved() {
        return mConfig.networkId != -1;
    }

    /** "Connected", "Connecting…", "Saved" or empty. */
    public String getSummary() {
        switch (getConnectedState()) {
            case CONNECTED_STATE_CONNECTED:
                return "Connected";
            case CONNECTED_STATE_CONNECTING:
                return "Connecting…";
            default:
                return isSaved() ? "Saved" : "";
        }
    }
}
