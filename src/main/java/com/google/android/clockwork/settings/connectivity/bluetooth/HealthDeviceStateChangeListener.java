package com.google.android.clockwork.settings.connectivity.bluetooth;

import android.bluetooth.BluetoothDevice;

/** Told when a health device's connection to the sensor service changes. */
public interface HealthDeviceStateChangeListener {
    void onStateUpdated(BluetoothDevice device, AspenState state);
}
