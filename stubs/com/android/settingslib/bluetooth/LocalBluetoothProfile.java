// Stand-in for settingslib's bluetooth.LocalBluetoothProfile (not served by any registry): one
// bluetooth profile of the watch, bound to its platform proxy.
package com.android.settingslib.bluetooth;

import android.os.ParcelUuid;

public interface LocalBluetoothProfile {
    /** The BluetoothProfile id, e.g. BluetoothProfile.A2DP. */
    int getProfileId();

    /** True when a remote device with {@code uuids} offers this profile. */
    boolean isSupportedBy(ParcelUuid[] uuids);
}
