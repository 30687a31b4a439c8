/*
 * Wraps a BluetoothAddress identifier's MAC address into an ExternalSensorIdentifierParcelable
 * tagged with type 1, the only type ExternalSensorConverter accepts when converting back.
 */
package com.google.android.gms.internal;

import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorIdentifier$BluetoothAddress;

public abstract class ExternalSensorIdentifierConverter {
    public static final ExternalSensorIdentifierParcelable toParcelable(final ExternalSensorIdentifier$BluetoothAddress address) {
        zzuhs.zze(address, "<this>");
        return new ExternalSensorIdentifierParcelable(1, address.macAddress);
    }
}
