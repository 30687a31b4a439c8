/*
 * Declares an empty public interface with no constants or methods.
 */
package com.google.android.clockwork.setup.nano;

public interface PairingCapabilities$WearPairingCapabilities$BluetoothRole {}
