/*
 * Enumerates three connection states: connected, disconnected and connecting.
 */
package com.google.android.clockwork.settings.connectivity.bluetooth;

public enum AspenState {
    CONNECTED,
    DISCONNECTED,
    CONNECTING;
}
