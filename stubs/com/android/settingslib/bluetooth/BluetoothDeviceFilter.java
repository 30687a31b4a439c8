// Stand-in for settingslib's bluetooth.BluetoothDeviceFilter (not served by any registry): the
// device-picker filters (0 all, 1 audio, 2 object transfer, 3 PAN user, 4 network access point),
// chosen by the picker's filter type; an unknown type shows all devices.
package com.android.settingslib.bluetooth;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothUuid;
import android.os.ParcelUuid;

public final class BluetoothDeviceFilter {
    private BluetoothDeviceFilter() {}

    /** Chooses the devices a picker lists. */
    public interface Filter {
        boolean matches(BluetoothDevice device);
    }

    public static final Filter ALL_FILTER = device -> true;

    private static final Filter AUDIO_FILTER =
            uuidOrClassFilter(
                    new ParcelUuid[] {
                        BluetoothUuid.A2DP_SINK, BluetoothUuid.ADV_AUDIO_DIST,
                        BluetoothUuid.HFP, BluetoothUuid.HSP, BluetoothUuid.LE_AUDIO
                    },
                    BluetoothClass.Device.Major.AUDIO_VIDEO);

    private static final Filter TRANSFER_FILTER =
            uuidOrClassFilter(new ParcelUuid[] {BluetoothUuid.OBEX_OBJECT_PUSH}, -1);

    private static final Filter PANU_FILTER =
            uuidOrClassFilter(new ParcelUuid[] {BluetoothUuid.PANU}, -1);

    private static final Filter NAP_FILTER =
            uuidOrClassFilter(new ParcelUuid[] {BluetoothUuid.NAP}, -1);

    private static final Filter[] FILTERS = {
        ALL_FILTER, AUDIO_FILTER, TRANSFER_FILTER, PANU_FILTER, NAP_FILTER
    };

    public static Filter getFilter(int filterType) {
        return filterType >= 0 && filterType < FILTERS.length ? FILTERS[filterType] : ALL_FILTER;
    }

    /** Matches by the device's UUIDs when known, else by its major device class (if given). */
    private static Filter uuidOrClassFilter(ParcelUuid[] wanted, int majorClass) {
        return device -> {
            ParcelUuid[] uuids = device.getUuids();
            if (uuids != null) {
                return BluetoothUuid.containsAnyUuid(uuids, wanted);
            }
            BluetoothClass bluetoothClass = device.getBluetoothClass();
            return majorClass >= 0
                    && bluetoothClass != null
                    && bluetoothClass.getMajorDeviceClass() == majorClass;
        };
    }
}
