/*
 * Enum of four device connection states, from disconnected to connectable.
 */
package com.google.android.clockwork.settings.ingestion;

public enum ESMDeviceConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    CONNECTABLE
}
