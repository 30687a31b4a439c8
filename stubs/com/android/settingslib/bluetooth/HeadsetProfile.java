// Stand-in for settingslib's bluetooth.HeadsetProfile (not served by any registry): the watch's
// headset (HFP/HSP) profile and its platform proxy.
package com.android.settingslib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothUuid;
import android.content.Context;

public class HeadsetProfile extends ProxyProfile<BluetoothHeadset> {
    HeadsetProfile(Context context, BluetoothAdapter adapter, LocalBluetoothProfileManager manager) {
        super(context, adapter, manager, BluetoothProfile.HEADSET, BluetoothHeadset.class,
                BluetoothUuid.HFP, BluetoothUuid.HSP);
    }
}
