/*
 * Declares an interface with no methods, so it imposes no contract.
 */
package com.google.android.clockwork.settings.utils;

public interface BluetoothModeManager {

}
