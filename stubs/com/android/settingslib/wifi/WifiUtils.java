// Stand-in for settingslib's wifi.WifiUtils (not served by any registry): the base the app's own
// WifiUtils extends; the app calls none of its members.
package com.android.settingslib.wifi;

public class WifiUtils {
    public WifiUtils() {}
}
