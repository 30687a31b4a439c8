/*
 * Supplies the function SensorClient passes to computeIfAbsent, giving each new Bluetooth address
 * a holder with a fresh flow and no callbacks.
 */
package com.google.android.gms.internal

import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorIdentifier
import java.util.function.Function
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SensorFlowFactory : Function<ExternalSensorIdentifier.BluetoothAddress, ConnectionStateHolder> {
    override fun apply(t: ExternalSensorIdentifier.BluetoothAddress): ConnectionStateHolder {
        // The flow has no replay, so only collectors already subscribed receive an emission.
        return ConnectionStateHolder(
            stateFlow = MutableSharedFlow(extraBufferCapacity = 2, onBufferOverflow = BufferOverflow.SUSPEND),
            currentCallbacks = null
        )
    }
}
