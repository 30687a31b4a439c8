/*
 * Acts as the client for external sensor settings on a GoogleApi connection. Each method builds a
 * TaskApiCall that requires SensorFeatures.EXTERNAL_SENSOR_SETTINGS, runs one call object, and
 * submits it through zzb. The suspending methods wait on the task through TaskAwaiter.awaitTask,
 * which rethrows any task failure. connectAndSaveSensor instead returns a per-address state flow
 * kept in sensors, and forceDisconnectSensor and deleteSensor push Disconnected into that same
 * flow after their task succeeds.
 */
package com.google.android.gms.internal

import android.content.Context
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorConnectionState
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorIdentifier
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorSaveConfig
import com.google.android.gms.tasks.TaskExecutors
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow

class SensorClient(context: Context, api: Api<Api.ApiOptions>, opts: Api.ApiOptions, settings: GoogleApi.Settings, looper: Int) : GoogleApi<Api.ApiOptions>(context, api, opts, settings, looper) {
    /**
     * Holds one holder per Bluetooth address, created on first connect and reused afterwards.
     * Being lateinit, it must be assigned before connectAndSaveSensor, forceDisconnectSensor or
     * deleteSensor run, or they throw UninitializedPropertyAccessException.
     */
    lateinit var sensors: ConcurrentHashMap<ExternalSensorIdentifier.BluetoothAddress, ConnectionStateHolder>

    fun connectAndSaveSensor(identifier: ExternalSensorIdentifier.BluetoothAddress): MutableSharedFlow<ExternalSensorConnectionState> {
        // ConcurrentHashMap.computeIfAbsent is atomic per key, so concurrent connects to one
        // address share a single holder and flow.
        val connectionHolder = sensors.computeIfAbsent(identifier, SensorFlowFactory())
        // tryEmit never suspends; it returns false and drops Connecting if the flow's buffer is
        // full.
        connectionHolder.stateFlow.tryEmit(ExternalSensorConnectionState.Connecting)
        val listener = ExternalSensorConnectionCallbacks(connectionHolder)
        // Each connect replaces the holder's callbacks with the new listener.
        connectionHolder.currentCallbacks = listener
        val builder = TaskApiCall.builder<Api.AnyClient, Any>()
        builder.setFeatures(SensorFeatures.EXTERNAL_SENSOR_SETTINGS)
        builder.run(ConnectSensorCall(identifier, listener))
        val task = zzb(1, builder.build())
        // The outcome of the connect call is delivered on the main thread.
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, DisconnectOnFailureListener(listener, connectionHolder))
        // Every connect to the same address returns the same flow instance.
        return connectionHolder.stateFlow
    }

    suspend fun getSupportedGattServices(): Any {
        val builder = TaskApiCall.builder<Api.AnyClient, Any>()
        builder.setFeatures(SensorFeatures.EXTERNAL_SENSOR_SETTINGS)
        builder.run(GetSupportedGattServicesCall())
        val task = zzb(1, builder.build())
        return TaskAwaiter.awaitTask(task)
    }

    suspend fun performPowerSensorOffsetCompensation(identifier: ExternalSensorIdentifier.BluetoothAddress): Any {
        val builder = TaskApiCall.builder<Api.AnyClient, Any>()
        builder.setFeatures(SensorFeatures.EXTERNAL_SENSOR_SETTINGS)
        builder.run(PowerSensorOffsetCompensationCall(identifier))
        val task = zzb(1, builder.build())
        return TaskAwaiter.awaitTask(task)
    }

    suspend fun saveSensorConfig(identifier: ExternalSensorIdentifier.BluetoothAddress, config: ExternalSensorSaveConfig) {
        val builder = TaskApiCall.builder<Api.AnyClient, Any>()
        builder.setFeatures(SensorFeatures.EXTERNAL_SENSOR_SETTINGS)
        builder.run(SaveSensorConfigCall().apply { this.address = identifier; this.config = config })
        TaskAwaiter.awaitTask(zzb(1, builder.build()))
    }

    suspend fun getSavedSensors(): Any {
        val builder = TaskApiCall.builder<Api.AnyClient, Any>()
        builder.setFeatures(SensorFeatures.EXTERNAL_SENSOR_SETTINGS)
        builder.run(GetSavedSensorsCall())
        val task = zzb(1, builder.build())
        return TaskAwaiter.awaitTask(task)
    }

    suspend fun forceDisconnectSensor(identifier: ExternalSensorIdentifier.BluetoothAddress) {
        val builder = TaskApiCall.builder<Api.AnyClient, Any>()
        builder.setFeatures(SensorFeatures.EXTERNAL_SENSOR_SETTINGS)
        builder.run(ForceDisconnectSensorCall(identifier))
        val task = zzb(1, builder.build())
        TaskAwaiter.awaitTask(task)
        // Disconnected is emitted only if the call succeeded and the address has a holder from an
        // earlier connect. A failed task throws before this line is reached.
        val connectionHolder = sensors.get(identifier)
        if (connectionHolder != null) {
          connectionHolder.stateFlow.tryEmit(ExternalSensorConnectionState.Disconnected(null))
        }
    }

    suspend fun deleteSensor(identifier: ExternalSensorIdentifier.BluetoothAddress) {
        val builder = TaskApiCall.builder<Api.AnyClient, Any>()
        builder.setFeatures(SensorFeatures.EXTERNAL_SENSOR_SETTINGS)
        builder.run(DeleteSensorCall(identifier))
        val task = zzb(1, builder.build())
        TaskAwaiter.awaitTask(task)
        // This works as in forceDisconnectSensor. The holder stays in sensors after deletion, so a
        // later connect reuses its flow.
        val connectionHolder = sensors.get(identifier)
        if (connectionHolder != null) {
          connectionHolder.stateFlow.tryEmit(ExternalSensorConnectionState.Disconnected(null))
        }
    }
}
