/*
 * Records the companion device's Bluetooth address from a broadcast extra in private preferences.
 * An address already stored wins while that device is still bonded to this adapter. Otherwise the
 * new address replaces it, provided it is non-empty.
 */
package com.google.android.clockwork.settings;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class BluetoothCompanionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.hasExtra("companionMacAddress")) {
            return;
        }

        String bluetoothAddress = intent.getExtras().getString("companionMacAddress");

        SharedPreferences prefs =
                context.getSharedPreferences("com.google.android.clockwork.settings.bluetooth",
                        Context.MODE_PRIVATE);

        // Keep the stored address if that device is still bonded.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        String existingBluetoothAddress =
                prefs.getString("com.google.android.clockwork.settings.bluetooth.mac", null);

        // checkBluetoothAddress must pass first because getRemoteDevice rejects malformed
        // addresses. With no adapter, or no valid stored address, the bond check is skipped and
        // the new address may overwrite the old one.
        if (bluetoothAdapter != null
                && existingBluetoothAddress != null
                && BluetoothAdapter.checkBluetoothAddress(existingBluetoothAddress)) {

            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(existingBluetoothAddress);
            if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                return;
            }
        }

        // A null or empty incoming address never clears the stored one. apply writes the change
        // asynchronously.
        if (!TextUtils.isEmpty(bluetoothAddress)) {
            prefs.edit().putString("com.google.android.clockwork.settings.bluetooth.mac",
                    bluetoothAddress).apply();
        }
    }
}
