// Stand-in for settingslib's development.AdbUtils (not served by any registry): the wireless
// debugging port from the adb service, and the address kinds the wireless-debugging screen lists.
package com.android.settingslib.development;

import android.debug.IAdbManager;
import android.os.RemoteException;
import android.util.Log;

public final class AdbUtils {
    private AdbUtils() {}

    /** The port adb listens on over Wi-Fi, or 0 when it is off or the service is unreachable. */
    public static int getAdbWirelessPort(IAdbManager adbManager) {
        if (adbManager == null) {
            return 0;
        }
        try {
            return adbManager.getAdbWirelessPort();
        } catch (RemoteException e) {
            Log.e("AdbUtils", "Unable to get the adb wireless port", e);
            return 0;
        }
    }

    /** One address the device is reachable at for wireless debugging. */
    public static final class AdbWirelessAddressInfo {
        public enum Type {
            MDNS,
            IPV4,
            IPV6
        }

        public final Type type;
        public final String address;

        public AdbWirelessAddressInfo(Type type, String address) {
            this.type = type;
            this.address = address;
        }
    }
}
