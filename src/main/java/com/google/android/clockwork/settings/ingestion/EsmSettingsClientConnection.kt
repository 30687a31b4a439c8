/*
 * Runs connect, delete, force-disconnect, offset and save transactions for one Bluetooth sensor
 * through settingsClient. On success it updates shared state: the connection-state flow and the
 * shared SensorsListData. Every lateinit field must be assigned before any call, or Kotlin throws
 * UninitializedPropertyAccessException. A Failure result is returned unchanged and touches no
 * state. A Success with a false value makes no change; save also turns it into a Failure.
 */
package com.google.android.clockwork.settings.ingestion

import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorIdentifier as GmsExternalSensorIdentifier
import com.google.android.gms.internal.zzjdj
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * One external sensor's operations on the sensor service, run through the health settings client.
 * Successful operations are mirrored into [SensorsListData] and [connectionStateChangeFlow].
 */
class EsmSettingsClientConnection {
    lateinit var esmIdentifier: ExternalSensorIdentifier.BluetoothAddress
    lateinit var settingsClient: zzjdj
    lateinit var coroutineScope: CoroutineScope
    lateinit var _connectionStateChangeFlow: MutableStateFlow<ExternalSensorConnectionState>
    /**
     * Observers see the writes made below only if this is set as a view of
     * _connectionStateChangeFlow.
     */
    lateinit var connectionStateChangeFlow: StateFlow<ExternalSensorConnectionState>
    lateinit var gmsIdentifier: GmsExternalSensorIdentifier.BluetoothAddress

    /** Connects and saves the sensor; Success carries the Connected state. */
    suspend fun connectAndSaveDevice(): EsmTransactionResult<ExternalSensorConnectionState> {
        val result = settingsClient.execute { ConnectTransaction(esmIdentifier).getConfig(it) }
        // A failed transaction is returned as it is, and neither the flow nor the list changes.
        if (result !is EsmTransactionResult.Success) return result
        val state = result.value
        // The state is published before the Connected check, so a Disconnected answer still
        // reaches observers even though the caller gets a Failure.
        _connectionStateChangeFlow.value = state
        if (state !is ExternalSensorConnectionState.Connected) {
            return EsmTransactionResult.Failure("Not connected: $state")
        }
        // Only a Connected state is added; the smart cast above gives access to its
        // externalSensor.
        SensorsListData.addSensor(state.externalSensor)
        return result
    }

    suspend fun deleteSensor(): EsmTransactionResult<Boolean> =
        settingsClient.execute { DeleteTransaction(esmIdentifier).getConfig(it) }.also {
            // Only a true value counts as deleted; Success(false) is returned with no state
            // change.
            if (it is EsmTransactionResult.Success && it.value) {
                _connectionStateChangeFlow.value = ExternalSensorConnectionState.Disconnected(null)
                // Removes the sensor from the shared list, which forceDisconnectSensor does not
                // do.
                SensorsListData.removeSensor(esmIdentifier)
            }
        }

    suspend fun forceDisconnectSensor(): EsmTransactionResult<Boolean> =
        settingsClient.execute { ForceDisconnectTransaction(esmIdentifier).getConfig(it) }.also {
            // A forced disconnect only updates the flow, so the sensor stays in the saved list.
            if (it is EsmTransactionResult.Success && it.value) {
                _connectionStateChangeFlow.value = ExternalSensorConnectionState.Disconnected(null)
            }
        }

    /** Success carries the measured offset. */
    suspend fun performPowerSensorOffsetCompensation(): EsmTransactionResult<Int> =
        settingsClient.execute { OffsetCompensationTransaction(esmIdentifier).getConfig(it) }

    /** Saves a setting; once the service stored it, the listed sensor shows the new value. */
    suspend fun saveSensorConfig(saveConfig: ExternalSensorSaveConfig): EsmTransactionResult<Boolean> {
        val result = settingsClient.execute(SaveSensorTransaction(esmIdentifier, saveConfig).getConfig())
        if (result is EsmTransactionResult.Success && result.value) {
            SensorsListData.updateSensor(esmIdentifier) { old ->
                val kept = old.configValues.filterNot {
                    when (saveConfig) {
                        is ExternalSensorSaveConfig.WheelSize -> it is DistanceConfig
                        is ExternalSensorSaveConfig.CrankLength -> it is CrankConfig
                    }
                }
                val saved = when (saveConfig) {
                    is ExternalSensorSaveConfig.WheelSize -> DistanceConfig(saveConfig.wheelCircumferenceMm)
                    is ExternalSensorSaveConfig.CrankLength -> CrankConfig(saveConfig.crankLengthHalfMm)
                }
                // Rebuilds the sensor with every other field unchanged and the merged config set.
                ExternalSensorImpl(old.identifier, old.name, old.type, old.supportedDataTypes,
                    old.supportedFeatures, (kept + saved).toSet())
            }
        } else if (result is EsmTransactionResult.Success) {
            // The service answered but stored nothing, so the caller gets a Failure rather than
            // Success(false).
            return EsmTransactionResult.Failure("Sensor service did not store $saveConfig")
        }
        return result
    }
}
