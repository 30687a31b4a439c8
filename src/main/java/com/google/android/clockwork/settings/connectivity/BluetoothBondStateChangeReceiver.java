package com.google.android.clockwork.settings.connectivity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothUuid;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.ParcelUuid;
import android.os.UserHandle;

/**
 * Starts a profile connection service once a device is bonded. If the UUIDs are not known yet, it
 * waits for the UUID broadcast.
 */
public class BluetoothBondStateChangeReceiver extends BroadcastReceiver {
    // Bonded device whose UUIDs were not yet known; connected once its UUIDs arrive.
    public static BluetoothDevice sDevice;

    /**
     * A2DP wins when a device offers both profiles. Null UUIDs, or neither profile, start no
     * service.
     */
    public static void maybeConnectToProfile(Context context, BluetoothDevice bluetoothDevice, ParcelUuid[] parcelUuidArr) {
        if (parcelUuidArr == null) {
            return;
        }
        if (BluetoothUuid.containsAnyUuid(parcelUuidArr, A2dpProfile.A2DP_UUIDS)) {
            Intent intent = new Intent(context, (Class<?>) A2dpConnectService.class);
            intent.putExtra("android.bluetooth.device.extra.DEVICE", bluetoothDevice);
            context.startServiceAsUser(intent, UserHandle.CURRENT_OR_SELF);
        } else if (BluetoothUuid.containsAnyUuid(parcelUuidArr, HeadsetProfile.HANDSFREE_UUIDS)) {
            Intent intent2 = new Intent(context, (Class<?>) HeadsetConnectService.class);
            intent2.putExtra("android.bluetooth.device.extra.DEVICE", bluetoothDevice);
            context.startServiceAsUser(intent2, UserHandle.CURRENT_OR_SELF);
        }
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if ("android.bluetooth.device.action.BOND_STATE_CHANGED".equals(intent.getAction())) {
            BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            // A missing extra reads as Integer.MIN_VALUE, which never equals 12, so such an intent
            // is ignored.
            int intExtra = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", Integer.MIN_VALUE);
            if (bluetoothDevice != null && intExtra == 12) {
                ParcelUuid[] uuids = bluetoothDevice.getUuids();
                // UUIDs may be unknown right after bonding. The device waits in sDevice for the
                // UUID broadcast.
                if (uuids == null) {
                    sDevice = bluetoothDevice;
                    return;
                } else {
                    // Clearing keeps a later UUID broadcast from connecting the same device a
                    // second time.
                    sDevice = null;
                    maybeConnectToProfile(context, bluetoothDevice, uuids);
                    return;
                }
            }
            return;
        }
        if ("android.bluetooth.device.action.UUID".equals(intent.getAction())) {
            BluetoothDevice bluetoothDevice2 = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            if (bluetoothDevice2 != null) {
                BluetoothDevice bluetoothDevice3 = sDevice;
                if (bluetoothDevice3 != null && bluetoothDevice2.equals(bluetoothDevice3) && bluetoothDevice2.getBondState() == 12) {
                    maybeConnectToProfile(context, bluetoothDevice2, bluetoothDevice2.getUuids());
                }
            }
            // Any UUID broadcast clears the waiting device, even one for another device. Only one
            // device waits at a time.
            sDevice = null;
        }
    }
}
