// Stand-in for settingslib's bluetooth.A2dpProfile (not served by any registry): the watch's A2DP
// source profile and its platform proxy.
package com.android.settingslib.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothUuid;
import android.content.Context;

public class A2dpProfile extends ProxyProfile<BluetoothA2dp> {
    A2dpProfile(Context context, BluetoothAdapter adapter, LocalBluetoothProfileManager manager) {
        super(context, adapter, manager, BluetoothProfile.A2DP, BluetoothA2dp.class,
                BluetoothUuid.A2DP_SINK, BluetoothUuid.ADV_AUDIO_DIST);
    }
}
