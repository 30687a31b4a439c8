/*
 * A preference row for one Bluetooth device: a click toggles the device's connection, and the
 * row's title and summary are refreshed through BluetoothDeviceControl. mDevice and
 * mBluetoothProfileGroup must be set before a click or an update.
 */
package com.google.android.clockwork.settings.connectivity.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;

import java.util.OptionalInt;

public class BluetoothConnectPreference extends WearPreference implements BluetoothDeviceControl {
    public BluetoothProfileGroup mBluetoothProfileGroup;
    public BluetoothDevice mDevice;

    public final void onClick() {
        int connectionStatus = this.mBluetoothProfileGroup.getConnectionStatus(this.mDevice);
        // A status of 1 or 2 from the profile group disconnects the device directly; any other
        // status asks the group to connect it.
        if (connectionStatus == 1 || connectionStatus == 2) {
            BluetoothDevice bluetoothDevice = this.mDevice;
            bluetoothDevice.disconnect();
            return;
        }
        this.mBluetoothProfileGroup.connectDevice(this.mDevice);
    }

    public final void updateProfileConnectionState(int profileConnectionState) {
        BluetoothDevice bluetoothDevice = this.mDevice;
        OptionalInt summary =
                BluetoothDevices.profileConnectionSummary(
                        bluetoothDevice,
                        this.mBluetoothProfileGroup.isAnyProfileSupported(bluetoothDevice),
                        profileConnectionState);
        // When profileConnectionSummary yields no string resource, the summary is cleared rather
        // than left stale.
        if (summary.isPresent()) {
            setSummary(summary.getAsInt());
        } else {
            setSummary((CharSequence) null);
        }
    }

    public final void updateName() {
        setTitle((CharSequence) BluetoothDevices.friendlyName(getContext(), this.mDevice));
    }

    public BluetoothConnectPreference(Context context) {
        super(context);
    }
}
