/*
 * Connects a newly bonded Bluetooth device to an audio profile. On a bond state broadcast for a
 * bonded device, it starts the A2DP connect service if the device's UUIDs include an A2DP UUID, or
 * else the headset connect service for a hands-free UUID. If the UUIDs are not known yet, the
 * device is parked in the static sDevice field and handled when the next UUID broadcast arrives,
 * provided it is the same device and still bonded. Only one device can wait at a time; a newer
 * bond replaces it.
 */
package com.google.android.clockwork.settings.connectivity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothUuid;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.ParcelUuid;
import android.os.UserHandle;

public class BluetoothBondStateChangeReceiver extends BroadcastReceiver {
    // Bonded device whose UUIDs were not yet known; connected once its UUIDs arrive.
    public static BluetoothDevice sDevice;

    /**
     * A device with both A2DP and hands-free UUIDs gets only the A2DP service; with neither,
     * nothing starts.
     */
    public static void maybeConnectToProfile(Context context, BluetoothDevice bluetoothDevice, ParcelUuid[] uuids) {
        if (uuids == null) {
            return;
        }
        if (BluetoothUuid.containsAnyUuid(uuids, A2dpProfile.A2DP_UUIDS)) {
            Intent intent = new Intent(context, A2dpConnectService.class);
            intent.putExtra("android.bluetooth.device.extra.DEVICE", bluetoothDevice);
            context.startServiceAsUser(intent, UserHandle.CURRENT_OR_SELF);
        } else if (BluetoothUuid.containsAnyUuid(uuids, HeadsetProfile.HANDSFREE_UUIDS)) {
            Intent intent = new Intent(context, HeadsetConnectService.class);
            intent.putExtra("android.bluetooth.device.extra.DEVICE", bluetoothDevice);
            context.startServiceAsUser(intent, UserHandle.CURRENT_OR_SELF);
        }
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if ("android.bluetooth.device.action.BOND_STATE_CHANGED".equals(intent.getAction())) {
            BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            // A missing extra reads as Integer.MIN_VALUE, which never equals BOND_BONDED, so such
            // an intent is ignored.
            int bondState = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", Integer.MIN_VALUE);
            if (bluetoothDevice != null && bondState == BluetoothDevice.BOND_BONDED) {
                ParcelUuid[] uuids = bluetoothDevice.getUuids();
                if (uuids == null) {
                    sDevice = bluetoothDevice;
                    return;
                } else {
                    // Clears any earlier waiting device, since this one is handled now.
                    sDevice = null;
                    maybeConnectToProfile(context, bluetoothDevice, uuids);
                    return;
                }
            }
            return;
        }
        if ("android.bluetooth.device.action.UUID".equals(intent.getAction())) {
            BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            if (bluetoothDevice != null) {
                BluetoothDevice waitingDevice = sDevice;
                // The bond state is checked again because the device may have unbonded between the
                // two broadcasts, and the UUIDs are read fresh from the device.
                if (waitingDevice != null && bluetoothDevice.equals(waitingDevice) && bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                    maybeConnectToProfile(context, bluetoothDevice, bluetoothDevice.getUuids());
                }
            }
            // Cleared after every UUID broadcast, matching or not, so a device waits through at
            // most one UUID broadcast.
            sDevice = null;
        }
    }
}
