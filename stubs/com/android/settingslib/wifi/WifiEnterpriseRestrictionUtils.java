// Stand-in for settingslib's wifi.WifiEnterpriseRestrictionUtils (not served by any registry):
// whether the user may add Wi-Fi networks under the device's user restrictions.
package com.android.settingslib.wifi;

import android.content.Context;
import android.os.UserManager;

public final class WifiEnterpriseRestrictionUtils {
    private WifiEnterpriseRestrictionUtils() {}

    /** False while the "no_add_wifi_config" restriction is set for this user. */
    public static boolean isAddWifiConfigAllowed(Context context) {
        UserManager userManager = context.getSystemService(UserManager.class);
        return userManager == null
                || !userManager.hasUserRestriction(UserManager.DISALLOW_ADD_WIFI_CONFIG);
    }
}
