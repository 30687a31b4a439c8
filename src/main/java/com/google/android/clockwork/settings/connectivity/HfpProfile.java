/*
 * Declares a BtProfile whose connect and disconnect return true without reading the proxy or
 * device, and whose isSupported returns false for every device.
 */
package com.google.android.clockwork.settings.connectivity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothUuid;
import android.content.Context;
import android.os.ParcelUuid;

public final class HfpProfile extends BtProfile {
    public HfpProfile(Context context, BluetoothAdapter bluetoothAdapter, int profileId) {
        super(context, bluetoothAdapter, profileId);
    }

    @Override
    public final boolean connect(BluetoothProfile bluetoothProfile, BluetoothDevice bluetoothDevice) {
        // Both hooks report success for any input, including a null proxy, since neither argument
        // is read.
        return true;
    }

    @Override
    public final boolean disconnect(BluetoothProfile bluetoothProfile, BluetoothDevice bluetoothDevice) {
        return true;
    }

    @Override
    public final boolean isSupported(BluetoothDevice bluetoothDevice) {
        return false;
    }

    static {
        ParcelUuid uuid = BluetoothUuid.HFP_AG;
    }
}
