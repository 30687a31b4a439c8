/*
 * Builds a WifiConfiguration for one network from a security code, an SSID and a password. The
 * SSID is always wrapped in double quotes, and the security code picks which key-management,
 * protocol and cipher bits are set. Codes other than 1, 2, 4 and 5 throw
 * UnsupportedOperationException. A password is stored raw when it is a hex string of an accepted
 * length and stored quoted otherwise.
 */
package com.google.android.clockwork.settings.wifi;

import android.net.wifi.WifiConfiguration;

public final class WifiHelper {
    private WifiHelper() {
    }

    public static WifiConfiguration generateConfigForSecuredAp(int security, String ssid,
            String password) {
        WifiConfiguration config = new WifiConfiguration();
        config.hiddenSSID = false;
        // Quoting is unconditional: ssid MyNet is stored as "MyNet" with the quote characters
        // included.
        config.SSID = "\"" + ssid + "\"";
        config.priority = 1;
        config.status = 2;

        // A null password counts as length 0, so no matches call below ever runs on null.
        int passwordLength = password == null ? 0 : password.length();
        // If password is empty, it should be left untouched
        // to support networks with no password.
        if (security == 1) {
            config.allowedKeyManagement.set(0);
            config.allowedProtocols.set(1);
            config.allowedProtocols.set(0);
            config.allowedAuthAlgorithms.set(0);
            config.allowedAuthAlgorithms.set(1);
            config.allowedPairwiseCiphers.set(2);
            config.allowedPairwiseCiphers.set(1);
            config.allowedGroupCiphers.set(0);
            config.allowedGroupCiphers.set(1);
            // The four-slot array is created even for an empty password; only slot 0 is ever
            // filled, and wepTxKeyIndex is set only when it is.
            config.wepKeys = new String[4];
            if (passwordLength > 0) {
                // A hex string of 10, 26 or 58 digits, e.g. 0123456789, is kept raw; anything
                // else, such as abc or a 10-character word with non-hex letters, is stored quoted.
                if ((passwordLength == 10 || passwordLength == 26 || passwordLength == 58)
                        && password.matches("[0-9A-Fa-f]*"))
                    config.wepKeys[0] = password;
                else
                    config.wepKeys[0] = ("\"" + password + "\"");
                config.wepTxKeyIndex = 0;
            }
        } else if (security == 2) {
            config.allowedKeyManagement.set(1);
            config.allowedProtocols.set(1);
            config.allowedProtocols.set(0);
            config.allowedPairwiseCiphers.set(1);
            config.allowedPairwiseCiphers.set(2);
            config.allowedGroupCiphers.set(0);
            config.allowedGroupCiphers.set(1);
            config.allowedGroupCiphers.set(2);
            config.allowedGroupCiphers.set(3);
            if (passwordLength > 0) {
                // Exactly 64 hex digits are stored raw; a 63-digit hex string or any passphrase is
                // stored quoted, so secret becomes "secret".
                if (password.matches("[0-9A-Fa-f]{64}")) {
                    config.preSharedKey = password;
                } else {
                    config.preSharedKey = ("\"" + password + "\"");
                }
            }
        } else if (security == 5) {
            config.allowedProtocols.set(1);
            config.allowedKeyManagement.set(8);
            config.allowedPairwiseCiphers.set(2);
            config.allowedPairwiseCiphers.set(3);
            config.allowedGroupCiphers.set(3);
            config.allowedGroupCiphers.set(5);

            // WPA3-Personal networks should always enable PMF (802.11w).
            config.requirePmf = true;

            if (passwordLength > 0) {
                if (password.matches("[0-9A-Fa-f]{64}")) {
                    config.preSharedKey = password;
                } else {
                    config.preSharedKey = ("\"" + password + "\"");
                }
            }
        } else if (security == 4) {
            config.allowedProtocols.set(1);
            config.allowedKeyManagement.set(9);
            config.allowedPairwiseCiphers.set(2);
            config.allowedPairwiseCiphers.set(3);
            config.allowedGroupCiphers.set(3);
            config.allowedGroupCiphers.set(5);

            // OWE networks should always enable PMF (802.11w).
            config.requirePmf = true;

            if (passwordLength > 0) {
                if (password.matches("[0-9A-Fa-f]{64}")) {
                    config.preSharedKey = password;
                } else {
                    config.preSharedKey = ("\"" + password + "\"");
                }
            }
        } else {
            // Any other security code fails here, and no config is returned.
            throw new UnsupportedOperationException();
        }

        return config;
    }
}
