package com.google.android.clockwork.settings.ingestion;

import kotlin.NoWhenBranchMatchedException;

public final class ESMExtensionKt {

    /**
     * Maps each state subtype to its enum constant. Null input matches no branch and takes the
     * same path as an unknown type.
     */
    public static final ESMDeviceConnectionState getESMConnectionState(ExternalSensorConnectionState externalSensorConnectionState) {
        if (externalSensorConnectionState instanceof ExternalSensorConnectionState.Connectable) {
            return ESMDeviceConnectionState.CONNECTABLE;
        }
        if (externalSensorConnectionState instanceof ExternalSensorConnectionState.Connecting) {
            return ESMDeviceConnectionState.CONNECTING;
        }
        if (externalSensorConnectionState instanceof ExternalSensorConnectionState.Connected) {
            return ESMDeviceConnectionState.CONNECTED;
        }
        if (externalSensorConnectionState instanceof ExternalSensorConnectionState.Disconnected) {
            return ESMDeviceConnectionState.DISCONNECTED;
        }
        // No matching state type
        throw new NoWhenBranchMatchedException();
    }
}
