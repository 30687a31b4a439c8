/*
 * Callback through which PairingGattServer hands parsed capabilities from a writing device to its
 * owner, posted on the main looper.
 */
package com.google.android.clockwork.setup;

import android.bluetooth.BluetoothDevice;

import com.google.android.clockwork.setup.nano.PairingCapabilities$WearPairingCapabilities;

/** Defines callback that should be invoked on GATT events. */
public interface PairingGattServer$Listener {
  void onCapabilitiesUpdated(BluetoothDevice device,
      PairingCapabilities$WearPairingCapabilities capabilities);
}
