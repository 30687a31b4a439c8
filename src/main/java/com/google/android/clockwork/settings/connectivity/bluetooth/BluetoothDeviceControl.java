/*
 * Callbacks that let a device row refresh its title, and its summary for a new profile connection
 * state.
 */
package com.google.android.clockwork.settings.connectivity.bluetooth;

public interface BluetoothDeviceControl {
    void updateName();

    void updateProfileConnectionState(int profileConnectionState);
}
