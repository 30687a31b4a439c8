@file:JvmName("ESMExtensionKt")

package com.google.android.clockwork.settings.ingestion

/**
 * Maps each state subtype to its enum constant. Null input matches no branch and takes the same
 * path as an unknown type.
 */
fun ExternalSensorConnectionState?.getESMConnectionState(): ESMDeviceConnectionState =
    when (this) {
        is ExternalSensorConnectionState.Connectable -> ESMDeviceConnectionState.CONNECTABLE
        is ExternalSensorConnectionState.Connecting -> ESMDeviceConnectionState.CONNECTING
        is ExternalSensorConnectionState.Connected -> ESMDeviceConnectionState.CONNECTED
        is ExternalSensorConnectionState.Disconnected -> ESMDeviceConnectionState.DISCONNECTED
        // No matching state type
        else -> throw NoWhenBranchMatchedException()
    }
