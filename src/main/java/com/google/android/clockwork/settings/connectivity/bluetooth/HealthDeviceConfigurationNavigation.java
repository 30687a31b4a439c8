package com.google.android.clockwork.settings.connectivity.bluetooth;

import android.bluetooth.BluetoothDevice;

/** Opens a health device's settings, connecting the device first where needed. */
public interface HealthDeviceConfigurationNavigation {
    void navigateToHealthDeviceConfiguration(String deviceAddress);

    void connectAndNavigate(BluetoothDevice device);
}
