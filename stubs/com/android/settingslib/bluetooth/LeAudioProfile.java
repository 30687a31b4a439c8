// Stand-in for settingslib's bluetooth.LeAudioProfile (not served by any registry): the watch's LE
// Audio profile and its platform proxy.
package com.android.settingslib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothUuid;
import android.content.Context;

public class LeAudioProfile extends ProxyProfile<BluetoothLeAudio> {
    LeAudioProfile(Context context, BluetoothAdapter adapter, LocalBluetoothProfileManager manager) {
        super(context, adapter, manager, BluetoothProfile.LE_AUDIO, BluetoothLeAudio.class,
                BluetoothUuid.LE_AUDIO);
    }

    /** True when LE Audio is allowed for {@code device}; false while the proxy is missing. */
    public boolean isEnabled(BluetoothDevice device) {
        BluetoothLeAudio service = getService();
        return service != null
                && service.getConnectionPolicy(device) > BluetoothProfile.CONNECTION_POLICY_FORBIDDEN;
    }
}
