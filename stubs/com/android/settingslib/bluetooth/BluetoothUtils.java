// Stand-in for settingslib's bluetooth.BluetoothUtils (not served by any registry): reads a text
// metadata value that a remote device stores.
package com.android.settingslib.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.nio.charset.StandardCharsets;

public final class BluetoothUtils {
    private BluetoothUtils() {}

    /** The metadata under {@code key} as text, or null when the device has none. */
    public static String getStringMetaData(BluetoothDevice device, int key) {
        if (device == null) {
            return null;
        }
        byte[] data = device.getMetadata(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }
}
