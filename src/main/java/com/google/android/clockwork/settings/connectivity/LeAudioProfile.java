/*
 * Declares a BtProfile for LE Audio whose only real check is isSupported, which looks for the LE
 * Audio UUID among the device's advertised UUIDs; connect and disconnect return true without
 * reading their arguments.
 */
package com.google.android.clockwork.settings.connectivity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothUuid;
import android.content.Context;
import android.os.ParcelUuid;

public class LeAudioProfile extends BtProfile {
    public static final ParcelUuid[] LE_AUDIO_UUIDS = {BluetoothUuid.LE_AUDIO};

    public LeAudioProfile(Context context, BluetoothAdapter bluetoothAdapter, int profileId) {
        super(context, bluetoothAdapter, profileId);
    }

    @Override
    public final boolean connect(BluetoothProfile bluetoothProfile, BluetoothDevice bluetoothDevice) {
        return true;
    }

    @Override
    public final boolean disconnect(BluetoothProfile bluetoothProfile, BluetoothDevice bluetoothDevice) {
        return true;
    }

    @Override
    public final boolean isSupported(BluetoothDevice bluetoothDevice) {
        // A device qualifies only if its UUID list contains LE_AUDIO, the one entry in this array.
        return BluetoothUuid.containsAnyUuid(
                bluetoothDevice.getUuids(), LE_AUDIO_UUIDS);
    }

    @Override
    public final String toString() {
        return "LeAudioProfile";
    }
}
