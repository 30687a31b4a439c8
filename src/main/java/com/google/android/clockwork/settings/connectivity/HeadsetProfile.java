/*
 * Implements BtProfile's device hooks for the headset profile. connect and disconnect cast the
 * given proxy to BluetoothHeadset and forward the device to it. isSupported checks the device's
 * advertised UUIDs against the hands-free and headset UUIDs. Each hook logs the device name and
 * address first.
 */
package com.google.android.clockwork.settings.connectivity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothUuid;
import android.content.Context;
import android.os.ParcelUuid;

import com.google.android.clockwork.settings.common.LogUtils;

public class HeadsetProfile extends BtProfile {
    /**
     * A device counts as supported if it advertises either of these two UUIDs.
     */
    public static final ParcelUuid[] HANDSFREE_UUIDS =
            new ParcelUuid[] {BluetoothUuid.HFP, BluetoothUuid.HSP};

    public HeadsetProfile(Context context, BluetoothAdapter bluetoothAdapter, int profileId) {
        super(context, bluetoothAdapter, profileId);
    }

    @Override
    public final boolean connect(BluetoothProfile bluetoothProfile, BluetoothDevice bluetoothDevice) {
        LogUtils.logDebug(
                "HeadsetProfile",
                "connected() device=[%s|%s]",
                bluetoothDevice.getName(),
                bluetoothDevice.getAddress());
        // The proxy must be a BluetoothHeadset, or this cast throws ClassCastException; the
        // framework's boolean is returned unchanged.
        return ((BluetoothHeadset) bluetoothProfile).connect(bluetoothDevice);
    }

    @Override
    public final boolean disconnect(BluetoothProfile bluetoothProfile, BluetoothDevice bluetoothDevice) {
        LogUtils.logDebug(
                "HeadsetProfile",
                "disconnected() device=[%s|%s]",
                bluetoothDevice.getName(),
                bluetoothDevice.getAddress());
        return ((BluetoothHeadset) bluetoothProfile).disconnect(bluetoothDevice);
    }

    @Override
    public final boolean isSupported(BluetoothDevice bluetoothDevice) {
        // For example, a device whose UUID list holds only HSP still returns true.
        boolean containsAnyUuid =
                BluetoothUuid.containsAnyUuid(
                        bluetoothDevice.getUuids(), HANDSFREE_UUIDS);
        LogUtils.logDebug(
                "HeadsetProfile",
                "device=[%s|%s] isSupported=%b",
                bluetoothDevice.getName(),
                bluetoothDevice.getAddress(),
                Boolean.valueOf(containsAnyUuid));
        return containsAnyUuid;
    }

    @Override
    public final String toString() {
        return "HeadsetProfile";
    }
}
