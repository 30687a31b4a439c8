/*
 * Handles the CSIS set-member-available broadcast by asking the settingslib cached device manager
 * to pair the announced device within its coordinated set group. Any other action, a missing
 * device extra, or a missing group id is logged and dropped without pairing.
 */
package com.google.android.clockwork.settings.connectivity.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.settingslib.bluetooth.LocalBluetoothManager;

public class BluetoothCsisSetMemberAvailableReceiver extends BroadcastReceiver {
    public final void onReceive(Context context, Intent intent) {
        if (!"android.bluetooth.action.CSIS_SET_MEMBER_AVAILABLE".equals(intent.getAction())) {
            Log.e(
                    "BluetoothCsisSetMemberAvailableReceiver",
                    "Received action " + intent.getAction() + " which is not handled");
            return;
        }
        Log.i(
                "BluetoothCsisSetMemberAvailableReceiver",
                "Receive " + intent.getAction() + ", try to start CSIS auto pairing");
        BluetoothDevice bluetoothDevice =
                intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE",
                        BluetoothDevice.class);
        if (bluetoothDevice == null) {
            Log.e("BluetoothCsisSetMemberAvailableReceiver", "Device is null");
            return;
        }
        // -1 is used only as the marker for an absent extra; any other value is passed to
        // pairDeviceByCsip unchanged.
        int intExtra = intent.getIntExtra("android.bluetooth.extra.CSIS_GROUP_ID", -1);
        if (intExtra == -1) {
            Log.e("BluetoothCsisSetMemberAvailableReceiver", "Missing group id");
        } else {
            LocalBluetoothManager
                    .getInstance(context)
                    .mCachedDeviceManager
                    .pairDeviceByCsip(bluetoothDevice, intExtra);
        }
    }
}
