package com.google.android.clockwork.settings.connectivity.bluetooth;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.apps.wearable.settings.R;

import java.util.OptionalInt;

/** How a Bluetooth device is shown: its name, its class icon and its connection summary. */
public final class BluetoothDevices {
    private BluetoothDevices() {}

    /** The alias or name; the address when the device has neither. */
    public static String friendlyName(Context context, BluetoothDevice device) {
        String name = device.getAlias();
        if (TextUtils.isEmpty(name)) {
            name = device.getName();
        }
        return TextUtils.isEmpty(name) ? device.getAddress() : name;
    }

    /** The icon of the device's major class; empty when the class has none of its own. */
    public static OptionalInt classIcon(BluetoothDevice device) {
        BluetoothClass btClass = device.getBluetoothClass();
        if (btClass == null) {
            return OptionalInt.empty();
        }
        switch (btClass.getMajorDeviceClass()) {
            case BluetoothClass.Device.Major.PHONE:
                return OptionalInt.of(R.drawable.ic_phone_nobg);
            case BluetoothClass.Device.Major.AUDIO_VIDEO:
                return OptionalInt.of(R.drawable.ic_cc_settings_headset);
            case BluetoothClass.Device.Major.HEALTH:
                return OptionalInt.of(R.drawable.ic_cc_settings_health_device);
            default:
                return OptionalInt.empty();
        }
    }

    /**
     * Connected, connecting or disconnecting as text; a bonded device with an audio profile that
     * is not connected reads "disconnected"; otherwise empty.
     */
    public static OptionalInt profileConnectionSummary(
            BluetoothDevice device, boolean anyProfileSupported, int profileConnectionState) {
        switch (profileConnectionState) {
            case BluetoothProfile.STATE_CONNECTED:
                return OptionalInt.of(R.string.bluetooth_connected);
            case BluetoothProfile.STATE_CONNECTING:
                return OptionalInt.of(R.string.bluetooth_connecting);
            case BluetoothProfile.STATE_DISCONNECTING:
                return OptionalInt.of(R.string.bluetooth_disconnecting);
            default:
                return anyProfileSupported && device.getBondState() == BluetoothDevice.BOND_BONDED
                        ? OptionalInt.of(R.string.bluetooth_disconnected)
                        : OptionalInt.empty();
        }
    }
}
