/*
 * Converts a WifiEntry or, when there is none, a raw ScanResult into a WifiConfiguration that
 * carries identity and security params. getWifiConfig takes the security type from the entry, or
 * for a scan result from getWifiEntrySecurity, which matches substrings of the capabilities
 * string. The resulting WifiEntry constant then selects the security params that are set.
 */
package com.google.android.clockwork.settings.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import com.android.wifitrackerlib.WifiEntry;


public class WifiUtils extends com.android.settingslib.wifi.WifiUtils {

    /**
     * Throws IllegalArgumentException when both inputs are null. The scan result is read only when wifiEntry is null;
     * otherwise the entry decides SSID, id and security.
     */
    public static WifiConfiguration getWifiConfig(WifiEntry wifiEntry, ScanResult result) {
        if (wifiEntry == null && result == null) {
            throw new IllegalArgumentException("At least one of WifiEntry and ScanResult input is required.");
        }
        WifiConfiguration wifiConfig = new WifiConfiguration();
        int security;
        if (wifiEntry == null) {
            wifiConfig.SSID = "\"" + result.SSID + "\"";
            security = getWifiEntrySecurity(result);
        } else {
            // Without a saved configuration the SSID is taken from the entry; with one, only
            // networkId and hiddenSSID are copied and SSID is left unset.
            if (wifiEntry.getWifiConfiguration() == null) {
                wifiConfig.SSID = "\"" + wifiEntry.getSsid() + "\"";
            } else {
                wifiConfig.networkId = wifiEntry.getWifiConfiguration().networkId;
                wifiConfig.hiddenSSID = wifiEntry.getWifiConfiguration().hiddenSSID;
            }
            // The entry's own security type is used even when a saved configuration exists.
            security = wifiEntry.getSecurity();
        }
        switch (security) {
            case WifiEntry.SECURITY_NONE:
                wifiConfig.setSecurityParams(WifiConfiguration.SECURITY_TYPE_OPEN);
                break;
            case WifiEntry.SECURITY_PSK:
                wifiConfig.setSecurityParams(WifiConfiguration.SECURITY_TYPE_PSK);
                break;
            case WifiEntry.SECURITY_WEP:
                wifiConfig.setSecurityParams(WifiConfiguration.SECURITY_TYPE_WEP);
                break;
            case WifiEntry.SECURITY_EAP:
                wifiConfig.setSecurityParams(WifiConfiguration.SECURITY_TYPE_EAP);
                break;
            case WifiEntry.SECURITY_OWE:
                wifiConfig.setSecurityParams(WifiConfiguration.SECURITY_TYPE_OWE);
                break;
            case WifiEntry.SECURITY_SAE:
                wifiConfig.setSecurityParams(WifiConfiguration.SECURITY_TYPE_SAE);
                break;
            case WifiEntry.SECURITY_EAP_SUITE_B:
                wifiConfig.setSecurityParams(WifiConfiguration.SECURITY_TYPE_EAP_SUITE_B);
                break;
            // Security values not listed above leave the config with the security params a new
            // WifiConfiguration already has.
            default:
                break;
        }
        return wifiConfig;
    }

    /**
     * Maps the capabilities of a scan result to a WifiEntry security type.
     * @param result is ScanResult which will be used for get security type
     * @return security integer from WifiEntry
     */
    public static int getWifiEntrySecurity(ScanResult result) {
        // getWifiConfig only calls this with a non-null result, because of its input check. The
        // checks run in a fixed order and the first substring hit wins: [WPA2-PSK-CCMP][SAE-CCMP]
        // contains both PSK and SAE but returns SECURITY_SAE, because SAE is tested first.
        if (result.capabilities.contains("WEP")) {
            return WifiEntry.SECURITY_WEP;
        }
        if (result.capabilities.contains("SAE")) {
            return WifiEntry.SECURITY_SAE;
        }
        if (result.capabilities.contains("PSK")) {
            return WifiEntry.SECURITY_PSK;
        }
        // EAP_SUITE_B_192 must be tested before plain EAP, since it contains EAP and would
        // otherwise map to SECURITY_EAP.
        if (result.capabilities.contains("EAP_SUITE_B_192")) {
            return WifiEntry.SECURITY_EAP_SUITE_B;
        }
        if (result.capabilities.contains("EAP")) {
            return WifiEntry.SECURITY_EAP;
        }
        if (result.capabilities.contains("OWE")) {
            return WifiEntry.SECURITY_OWE;
        }
        // No matched keyword, as in capabilities [ESS], means an open network.
        return WifiEntry.SECURITY_NONE;
    }

}
