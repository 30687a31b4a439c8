/*
 * Wraps a sensor-module client behind suspend calls. Each call forwards one request, logs the
 * result, and on success updates shared sensor state. A connect adds the sensor to the shared
 * list, a delete or force disconnect resets the connection state flow to disconnected, and a save
 * rewrites the matching sensor's config set. Both fields start null and nothing shown assigns
 * them, so each call needs them set first or its `!!` throws NullPointerException.
 */
package com.google.android.clockwork.settings.ingestion

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow

class ESMCallbacksToFlows : ServiceConnection {
    /**
     * Every call reads this into a local and forwards the request to it.
     */
    private var embeddedSensorModulesClient: ESMClient? = null
    /**
     * Only written after a successful delete or force disconnect. It must be non-null by then, or
     * the `!!` throws after the client has already finished the transaction.
     */
    private var connectionState: MutableStateFlow<ExternalSensorConnectionState>? = null

    /**
     * Empty, so binding or unbinding leaves the client and state flow as they are.
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}

    override fun onServiceDisconnected(name: ComponentName?) {}

    suspend fun connectAndSaveDevice(
        connectRequest: EsmTransactionConfig,
        savedSensorConfig: ExternalSensorSaveConfig?
    ): EsmTransactionResult? {
        Log.d("Aspen.ESM", "Connect device null")
        val client = embeddedSensorModulesClient
        // A Success is treated as always carrying a Connected state. The cast throws
        // ClassCastException for any other state, and only a Success adds a sensor to the list.
        return client!!.connectAndSaveDevice(connectRequest, savedSensorConfig)
            .also {
                Log.d("Aspen.ESM", "Result of connect = $it")
                if (it is EsmTransactionResult.Success) {
                    val sensorState = it.value as ExternalSensorConnectionState.Connected
                    SensorsListData.addSensor(sensorState.externalSensor)
                }
            }
    }

    suspend fun disconnectSensor(): Any? {
        val client = embeddedSensorModulesClient
        // Unlike the other calls, this returns the client's result without logging or touching
        // shared state.
        return client!!.disconnectSensor()
    }

    suspend fun deleteSensor(deleteRequest: EsmTransactionConfig): Any? {
        Log.d("Aspen.ESM", "Delete device null")
        val client = embeddedSensorModulesClient
        return client!!.deleteSensor(deleteRequest)
            .also {
                Log.d("Aspen.ESM", "Result of delete = $it")
                if (it is EsmTransactionResult.Success) {
                    val disconnected = ExternalSensorConnectionState.Disconnected(null)
                    // Only a Success resets the flow. A failed delete leaves the previous state,
                    // and the Disconnected value carries no sensor.
                    connectionState!!.value = disconnected
                }
            }
    }

    suspend fun forceDisconnectSensor(forceDisconnectRequest: EsmTransactionConfig): Any? {
        Log.d("Aspen.ESM", "Force disconnect device null")
        val client = embeddedSensorModulesClient
        return client!!.forceDisconnectSensor(forceDisconnectRequest)
            .also {
                Log.d("Aspen.ESM", "Result of force disconnect = $it")
                if (it is EsmTransactionResult.Success) {
                    val disconnected = ExternalSensorConnectionState.Disconnected(null)
                    // Same reset as delete, applied after a successful force disconnect.
                    connectionState!!.value = disconnected
                }
            }
    }

    suspend fun saveSensorConfig(
        saveConfig: ExternalSensorSaveConfig,
        transactionConfig: EsmTransactionConfig
    ): Any? {
        Log.d(
            "Aspen.ESM", "Save sensor config for device null " + ", " + "config=" + null
        )
        val client = embeddedSensorModulesClient
        return client!!.saveSensorConfig(saveConfig, transactionConfig)
            .also {
                Log.d("Aspen.ESM", "Result of save config = $it")
                // Replaces the matching config value with the saved one, adding it when none matched.
                if (it is EsmTransactionResult.Success) SensorsListData.updateSensor(null) { oldSensor: ExternalSensor ->
                    var configReplaced = false
                    // Each config of the matching type is swapped for one built from the saved
                    // value. Others pass through unchanged. Example: a sensor with
                    // DistanceConfig(2000) and a CrankConfig, given WheelSize 2100, ends with
                    // DistanceConfig(2100) and the same CrankConfig. Collecting into a set merges
                    // replacements that turn out equal.
                    val newConfigValues: MutableSet<ExternalSensorConfig> = oldSensor.configValues
                        .map { config: ExternalSensorConfig ->
                            when (saveConfig) {
                                is ExternalSensorSaveConfig.WheelSize -> {
                                    if (config is DistanceConfig) {
                                        configReplaced = true
                                        return@map DistanceConfig(
                                            saveConfig.wheelCircumferenceMm
                                        )
                                    }
                                }
                                is ExternalSensorSaveConfig.CrankLength -> {
                                    if (config is CrankConfig) {
                                        configReplaced = true
                                        return@map CrankConfig(saveConfig.crankLengthHalfMm)
                                    }
                                }
                            }
                            config
                        }
                        .toMutableSet()
                    // Covers sensors lacking that config type. Example: a sensor holding only a
                    // CrankConfig, given WheelSize, gains a new DistanceConfig beside it.
                    if (!configReplaced) {
                        when (saveConfig) {
                            is ExternalSensorSaveConfig.WheelSize -> {
                                newConfigValues.add(DistanceConfig(saveConfig.wheelCircumferenceMm))
                            }
                            is ExternalSensorSaveConfig.CrankLength -> {
                                newConfigValues.add(CrankConfig(saveConfig.crankLengthHalfMm))
                            }
                        }
                    }
                    // Copies every other field from the old sensor, so only the config set
                    // changes.
                    ExternalSensorImpl(
                        oldSensor.identifier,
                        oldSensor.name,
                        oldSensor.type,
                        oldSensor.supportedDataTypes,
                        oldSensor.supportedFeatures,
                        newConfigValues
                    )
                }
            }
    }

    suspend fun performPowerSensorOffsetCompensation(compensationRequest: EsmTransactionConfig): Any? {
        Log.d("Aspen.ESM", "Perform power sensor offset compensation null")
        val client = embeddedSensorModulesClient
        // Only logs the result. Offset compensation changes neither the sensor list nor the
        // connection state.
        return client!!.performPowerSensorOffsetCompensation(compensationRequest)
            .also { Log.d("Aspen.ESM", "Result of offset compensation = $it") }
    }

    companion object
}
